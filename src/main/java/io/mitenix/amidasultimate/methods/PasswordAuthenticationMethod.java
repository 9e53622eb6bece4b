/*
 * Authenticates with a username and password and stores passwords as salted PBKDF2 hashes in the
 * form base64(salt):base64(hash). Login recomputes the hash with the salt taken from the stored
 * value and compares the whole string. Register, save and validateRemember each store a hash with
 * a fresh salt through the provider. Password recovery takes two steps: remember sends a form to
 * the matching identity's email, and validateRemember sets the new password for the form's sender
 * and then removes its remember forms. Registration approval follows the EnableUsersByDefault
 * setting, and validateRegister settles a pending form.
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

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PasswordAuthenticationMethod extends AuthenticationMethod {
	/**
	 * Keys for the current password and for a replacement password.
	 */
	private static final String Password = "password";
	private static final String NewPassword = "newPassword";

	@Override public Credential login(Authentication authentication, Map<String, String> parameters) throws CredentialNotFound,
																									  		CredentialPermissions,
																									  		IdentityNotFound {
		String username = parameterValueOf(parameters, "username");
		String password = parameterValueOf(parameters, Password);
		Credential credential = credential(authentication, username);
		
		if (credential == null)
			throw new CredentialNotFound(username);
		
		String userPassword = provider().password(credential);
		// For a stored value "S:H", S is decoded as the salt and the supplied password is hashed
		// with it. The result equals "S:H" only when the password matches. A null stored value
		// fails through the short-circuit instead of being split. A null supplied password hashes
		// to null, and equals(null) is false, so both cases throw CredentialPermissions.
		if (userPassword == null || !userPassword.equals(hash(password, Base64.getDecoder().decode(userPassword.split(":")[0]))))
			throw new CredentialPermissions(credential);
		
		return credential;
	}
	
	@Override public Credential register(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialAlreadyRegistered,
																									  							   IdentityRegistrationFailure,
																									  						   FormGenerateFailure,
																									  						   CouldNotSendMail,
																									  						   IdentityNotFound,
																									  						   IdentityAlreadyUsed,
																									  						   AgentNotFound,
																									  						   FormCommunicationNotFound,
																									  						   FormCommunicationGenerateFailure,
																									  						   FormsNotRemoved,
																									  						   CredentialNotFound {
		AuthenticationMethodProvider provider = provider();
		
		// The duplicate check looks up by the identity's name, while save and validateRemember
		// look up by the identity object.
		Credential credential = provider.credential(authentication, identity.name$());
		
		if (credential != null)
			throw new CredentialAlreadyRegistered(credential);
		
		credential = provider.register(authentication, identity, parameters.get("username"));
		
		String password = parameterValueOf(parameters, Password);
		// The credential must exist before its hash can be saved. The password gets a fresh random
		// salt here.
		provider().save(credential, hash(password));
		
		// Only the text "true" approves at once; otherwise a registration form is sent for
		// validateRegister to settle.
		Boolean enable = Boolean.valueOf(configurationParameter(authentication, "EnableUsersByDefault"));
		if (enable)
			provider.approve(credential, false, null);
		else 
			provider.send(provider.createCredentialRegistrationForm(credential));
		
		return credential;
	}
	
	@Override public void validateRegister(Credential credential, boolean approved, Form form) throws FormsNotRemoved,
																								  	  IdentityNotFound,
																								  	  CouldNotSendMail,
																								  	  FormCommunicationNotFound,
																								  	  FormCommunicationGenerateFailure,
																								  	  CredentialNotFound {
		AuthenticationMethodProvider provider = provider();
		
		if (approved)
			provider.approve(credential, true, form.validationCode());
		else
			provider.reject(credential, true, form.validationCode());
	}

	@Override public void save(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialNotFound,
																													    IdentityNotFound,
																													    IdentityAlreadyUsed {
		AuthenticationMethodProvider provider = provider();
		
		Credential credential = provider.credential(authentication, identity);
		String newPassword = parameterValueOf(parameters, NewPassword);
		// Each call draws a new salt, so the stored string changes even when the same password is
		// set again.
		provider.save(credential, hash(newPassword));
	}

	@Override public void delete(Credential credential) throws CredentialNotFound {
		provider().delete(credential);
	}

	@Override public void remember(Authentication authentication, Map<String, String> parameters) throws FormGenerateFailure,
																							  			 CouldNotSendMail,
																							  			 IdentityNotFound {
		AuthenticationMethodProvider provider = provider();
		String email = parameterValueOf(parameters, "email");
		
		// The inherited identity() finds the identity by email, and a null result becomes
		// IdentityNotFound.
		Identity identity = identity(email);
		
		if (identity == null)
			throw new IdentityNotFound(email);
		
		// The remember form is sent only to the email address given in the request.
		provider.send(provider.createCredentialRememberForm(authentication, identity), Collections.singletonList(email));
	}

	@Override public void validateRemember(Authentication authentication, Map<String, String> parameters, Form form) throws CredentialNotFound,
																																  IdentityNotFound,
																																  FormNotFound,
																																  FormsNotRemoved {
		AuthenticationMethodProvider provider = provider();
		
		// The cast requires the form's sender to be an Identity; any other sender type throws
		// ClassCastException.
		Identity identity = (Identity) form.sender();
		Credential credential = provider.credential(authentication, identity);
		String newPassword = parameterValueOf(parameters, NewPassword);
		provider.save(credential, hash(newPassword));
		// Forms are removed only after the new hash is saved, so if the lookup or save throws, the
		// remember forms stay in place.
		provider.removeCredentialRememberForms(authentication, identity);
	}
	
	@Override public String email(Map<String, String> parameters) {
		return parameterValueOf(parameters, "email");
	}

	private static String hash(String password) {
		// 16 bytes from SecureRandom give each stored hash its own salt.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return hash(password, salt);
	}

	private static String hash(String password, byte[] salt) {
		if (password == null) return null;
		try {
			// The PBEKeySpec takes an iteration count of 210000 and a key length of 512 bits,
			// which gives 64 hash bytes.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512").generateSecret(new PBEKeySpec(password.toCharArray(), salt, 210000, 512)).getEncoded();
			// With a 16-byte salt the result is 24 Base64 characters, a colon, then 88 Base64
			// characters. Base64 never produces a colon, so login's split(":")[0] always yields
			// the salt.
			return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			// Algorithm or key-spec failures are wrapped in an unchecked exception, so none of the
			// callers has to declare them.
			throw new IllegalStateException(e);
		}
	}
}
