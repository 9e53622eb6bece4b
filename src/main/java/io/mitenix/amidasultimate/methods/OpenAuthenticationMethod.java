/*
 * Handles credentials that are keyed only by a username, with no secret checked at login: login
 * succeeds whenever a credential exists for the given name. Registration creates the credential
 * and then either approves it at once or sends a registration form, depending on the
 * EnableUsersByDefault configuration value. validateRegister later settles that form by approving
 * or rejecting. Deletion is passed to the provider, while save, remember and validateRemember do
 * nothing.
 */
package io.mitenix.amidasultimate.methods;

import io.mitenix.amidas.exceptions.CouldNotSendMail;
import io.mitenix.amidas.exceptions.CredentialAlreadyRegistered;
import io.mitenix.amidas.exceptions.CredentialNotFound;
import io.mitenix.amidas.exceptions.CredentialPermissions;
import io.mitenix.amidas.exceptions.FormCommunicationGenerateFailure;
import io.mitenix.amidas.exceptions.FormCommunicationNotFound;
import io.mitenix.amidas.exceptions.FormGenerateFailure;
import io.mitenix.amidas.exceptions.FormsNotRemoved;
import io.mitenix.amidas.exceptions.IdentityNotFound;
import io.mitenix.amidas.exceptions.IdentityRegistrationFailure;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.Credential;
import io.mitenix.amidas.graph.Identity;
import io.mitenix.amidas.graph.model.Form;
import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.methods.AuthenticationMethodProvider;

import java.util.Map;

public class OpenAuthenticationMethod extends AuthenticationMethod {
	
	@Override public Credential login(Authentication authentication, Map<String, String> parameters) throws CredentialPermissions,
																											IdentityNotFound,
																											CredentialNotFound {
		// If no credential matches the name, CredentialNotFound names the username that was asked
		// for.
		String name = parameterValueOf(parameters, "username");
		Credential credential = credential(authentication, name);
		
		if (credential == null)
			throw new CredentialNotFound(name);
		
		return credential;
	}
	
	@Override public Credential register(Authentication authentication, Identity identity, Map<String, String> parameters) throws CouldNotSendMail,
																														   IdentityRegistrationFailure,
																														   CredentialAlreadyRegistered,
																														   FormGenerateFailure,
																														   IdentityNotFound,
																														   FormCommunicationNotFound,
																														   FormCommunicationGenerateFailure,
																														   FormsNotRemoved,
																														   CredentialNotFound {
		AuthenticationMethodProvider provider = provider();
		
		// The duplicate check is by identity, so a second register for the same identity throws
		// CredentialAlreadyRegistered instead of creating another credential.
		Credential credential = provider.credential(authentication, identity);
		
		if (credential != null)
			throw new CredentialAlreadyRegistered(credential);
		
		// The username is taken with a direct map get rather than parameterValueOf.
		credential = provider.register(authentication, identity, parameters.get("username"));
		
		// Only the text "true", in any case, approves at once. A missing setting or any other
		// value sends a registration form, which stays pending until validateRegister handles it.
		Boolean enable = Boolean.valueOf(configurationParameter(authentication, "EnableUsersByDefault"));
		if (enable)
			provider.approve(credential, false, null);
		else
			provider.send(provider.createCredentialRegistrationForm(credential));
		
		return credential;
	}
	
	@Override public void validateRegister(Credential credential, boolean approved, Form form) throws FormsNotRemoved,
																						   			  CouldNotSendMail,
																						   			  FormCommunicationNotFound,
																						   			  FormCommunicationGenerateFailure,
																						   			  IdentityNotFound,
																						   			  CredentialNotFound {
		AuthenticationMethodProvider provider = provider();
		
		// This path passes true and the form's validation code, while the immediate approval in
		// register passes false and null.
		if (approved)
			provider.approve(credential, true, form.validationCode());
		else
			provider.reject(credential, true, form.validationCode());
	}
	
	@Override public void save(Authentication authentication, Identity identity, Map<String, String> parameters) {
		// nothing
	}
	
	@Override public void delete(Credential credential) throws CredentialNotFound {
		provider().delete(credential);
	}
	
	@Override public void remember(Authentication authentication, Map<String, String> parameters) throws FormGenerateFailure,
																			 							CouldNotSendMail {
		// nothing
	}
	
	@Override public void validateRemember(Authentication authentication, Map<String, String> parameters, Form form) {
		// nothing
	}
	
	@Override public String email(Map<String, String> parameters) {
		return parameterValueOf(parameters, "email");
	}
}
