/*
 * Links identities to credentials that come from an external sign-in and are keyed by the username
 * parameter. Login only looks up an existing credential, and save creates or removes one depending
 * on the link parameter. The registration, deletion and recovery hooks do nothing. Login and a
 * linking save both finish with the private photo update, which downloads the image named by the
 * photo parameter. All lasting state is reached through the provider returned by provider().
 */
package io.mitenix.amidasultimate.methods;

import cotton.signatory.core.StreamHelper;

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

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class GoogleAuthenticationMethod extends AuthenticationMethod {
	/**
	 * Keys read from the request parameters; Username is also read with a direct map get in save.
	 */
	private static final String Username = "username";
	private static final String Email = "email";
	private static final String Photo = "photo";
	private static final String Link = "link";
	
	/**
	 * Finds the credential for the username under this authentication with the inherited
	 * credential(). A null result becomes CredentialNotFound, so callers never get null. The photo
	 * update runs only after a credential is found and works on that credential's identity.
	 */
	public Credential login(Authentication authentication, Map<String, String> parameters) throws CredentialNotFound, CredentialPermissions, IdentityNotFound {
		String username = parameterValueOf(parameters, Username);
		Credential credential = credential(authentication, username);
		
		if (credential == null)
			throw new CredentialNotFound(username);
		
		updatePhoto(credential.identity(), parameters);
		
		return credential;
	}
	
	public Credential register(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialAlreadyRegistered,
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
		// No credential is created here; in this class credentials are created only by save when
		// link is true.
		return null;
	}
	
	public void validateRegister(Credential credential, boolean approved, Form form) throws FormsNotRemoved,
																 							IdentityNotFound,
																 							CouldNotSendMail,
																 							FormCommunicationNotFound,
																 							FormCommunicationGenerateFailure,
																 							CredentialNotFound {
		// nothing
	}

	@Override public void save(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialNotFound,
														   													   IdentityNotFound,
														   													   IdentityAlreadyUsed {
		AuthenticationMethodProvider provider = provider();
		// Boolean.valueOf yields true only for the text "true" in any case, so null or any other
		// text, such as "yes", takes the unlink branch.
		boolean link = Boolean.valueOf(parameterValueOf(parameters, Link));
		
		try {
			if (link) {
				// Approve needs the credential that register returns, so the order is fixed.
				// Approval passes false and null, the same arguments used elsewhere when there is
				// no registration form to settle.
				Credential credential = provider.register(authentication, identity, parameters.get(Username)); 
				provider.approve(credential, false, null);
				updatePhoto(identity, parameters);
			} else {
				// Unlinking looks up the identity's existing credential and hands it to the
				// provider for deletion.
				Credential credential = provider.credential(authentication, identity);
				provider.delete(credential);
			}
		} catch (CouldNotSendMail | FormCommunicationNotFound | FormCommunicationGenerateFailure | FormsNotRemoved e) {
			// The mail and form exceptions that the provider calls can raise are caught here and
			// only printed, so save declares just three checked exceptions. If approve fails this
			// way, the photo step is skipped.
			e.printStackTrace();
		}
	}
	
	
	public void delete(Credential credential) throws CredentialNotFound {
		// nothing
	}
	
	public void remember(Authentication authentication, Map<String, String> parameters) throws FormGenerateFailure,
															  							 CouldNotSendMail,
															  							 IdentityNotFound {
		// nothing
	}
	
	public void validateRemember(Authentication authentication, Map<String, String> parameters, Form form) throws CredentialNotFound,
																									   IdentityNotFound,
																									   FormNotFound,
																									   FormsNotRemoved {
		// nothing
	}
	
	/**
	 * The email comes from the request parameters, not from a stored identity.
	 */
	public String email(Map<String, String> parameters) {
		return parameterValueOf(parameters, Email);
	}
	
	private void updatePhoto(Identity identity, Map<String, String> parameters) throws IdentityNotFound {
		try {
			// A photo already set is never replaced, so repeated logins download the image only
			// while the default photo remains.
			if (!identity.hasDefaultPhoto())
				return;
			
			// An IOException from building the URL, opening the stream or reading the bytes is
			// caught below and leaves the photo unchanged.
			URL photoUrl = new URL(parameterValueOf(parameters, Photo));
			provider().savePhoto(identity, StreamHelper.readBytes(photoUrl.openStream()));
		} catch (IOException e) { }
	}
}
