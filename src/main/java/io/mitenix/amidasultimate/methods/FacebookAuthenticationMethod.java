/*
 * Authenticates with Facebook-supplied request parameters. login and email read plain username and
 * email values from the map, and no signature is parsed. save links or unlinks a credential for an
 * identity depending on the link parameter, approving a linked credential straight away.
 */
package io.mitenix.amidasultimate.methods;

import io.mitenix.amidas.exceptions.AgentNotFound;
import io.mitenix.amidas.exceptions.CouldNotSendMail;
import io.mitenix.amidas.exceptions.CredentialAlreadyRegistered;
import io.mitenix.amidas.exceptions.CredentialNotFound;
import io.mitenix.amidas.exceptions.CredentialPermissions;
import io.mitenix.amidas.exceptions.FormCommunicationGenerateFailure;
import io.mitenix.amidas.exceptions.FormCommunicationNotFound;
import io.mitenix.amidas.exceptions.FormGenerateFailure;
import io.mitenix.amidas.exceptions.FormNotFound;
import io.mitenix.amidas.exceptions.FormsNotRemoved;
import io.mitenix.amidas.exceptions.IdentityAlreadyUsed;
import io.mitenix.amidas.exceptions.IdentityNotFound;
import io.mitenix.amidas.exceptions.IdentityRegistrationFailure;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.Credential;
import io.mitenix.amidas.graph.Identity;
import io.mitenix.amidas.graph.model.Form;
import io.mitenix.amidas.methods.AuthenticationMethod;
import io.mitenix.amidas.methods.AuthenticationMethodProvider;

import java.util.Map;

public class FacebookAuthenticationMethod extends AuthenticationMethod {
	private static final String Link = "link";

	@Override
	public Credential login(Authentication authentication, Map<String, String> parameters) throws CredentialNotFound, CredentialPermissions, IdentityNotFound {
		// The username is taken from the parameters as given, and a missing credential for it
		// raises CredentialNotFound.
		String username = parameterValueOf(parameters, "username");
		Credential credential = credential(authentication, username);
		if (credential == null) throw new CredentialNotFound(username);
		return credential;
	}

	@Override
	public Credential register(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialAlreadyRegistered, IdentityRegistrationFailure, FormGenerateFailure, CouldNotSendMail, IdentityNotFound, IdentityAlreadyUsed, AgentNotFound, FormCommunicationNotFound, FormCommunicationGenerateFailure, FormsNotRemoved, CredentialNotFound {
		return null;
	}

	@Override
	public void validateRegister(Credential credential, boolean approved, Form form) throws FormsNotRemoved, IdentityNotFound, CouldNotSendMail, FormCommunicationNotFound, FormCommunicationGenerateFailure, CredentialNotFound {

	}

	@Override
	public void save(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialNotFound, IdentityNotFound, IdentityAlreadyUsed {
		AuthenticationMethodProvider provider = provider();
		// Boolean.valueOf treats a missing value, or any value other than true, as false, which
		// sends save to the delete branch.
		boolean link = Boolean.valueOf(parameterValueOf(parameters, Link));
		try {
			if (link) {
				// Registers the credential under the supplied username and approves it
				// immediately, with no registration form sent.
				Credential credential = provider.register(authentication, identity, parameters.get("username"));
				provider.approve(credential, false, null);
			} else {
				// Unlinking finds the credential by identity rather than by username.
				Credential credential = provider.credential(authentication, identity);
				provider.delete(credential);
			}
		} catch (CouldNotSendMail | FormCommunicationNotFound | FormCommunicationGenerateFailure | FormsNotRemoved e) {
			e.printStackTrace();
		}
	}

	@Override
	public void delete(Credential credential) throws CredentialNotFound {

	}

	@Override
	public void remember(Authentication authentication, Map<String, String> parameters) throws FormGenerateFailure, CouldNotSendMail, IdentityNotFound {

	}

	@Override
	public void validateRemember(Authentication authentication, Map<String, String> parameters, Form form) throws CredentialNotFound, IdentityNotFound, FormNotFound, FormsNotRemoved {

	}

	@Override
	public String email(Map<String, String> parameters) {

		// The email comes straight from the request parameter, not from a stored identity.
		return parameterValueOf(parameters, "email");
	}
}
