// Stand-in for the identity platform's AuthenticationMethod: the operations a method plugs in, and their helpers.
package io.mitenix.amidas.methods;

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

import java.util.Map;

public abstract class AuthenticationMethod {
    private AuthenticationMethodProvider provider;

    public abstract Credential login(Authentication authentication, Map<String, String> parameters) throws CredentialNotFound, CredentialPermissions, IdentityNotFound;

    public abstract Credential register(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialAlreadyRegistered, IdentityRegistrationFailure, FormGenerateFailure, CouldNotSendMail, IdentityNotFound, IdentityAlreadyUsed, AgentNotFound, FormCommunicationNotFound, FormCommunicationGenerateFailure, FormsNotRemoved, CredentialNotFound;

    public abstract void validateRegister(Credential credential, boolean approved, Form form) throws FormsNotRemoved, IdentityNotFound, CouldNotSendMail, FormCommunicationNotFound, FormCommunicationGenerateFailure, CredentialNotFound;

    public abstract void save(Authentication authentication, Identity identity, Map<String, String> parameters) throws CredentialNotFound, IdentityNotFound, IdentityAlreadyUsed;

    public abstract void delete(Credential credential) throws CredentialNotFound;

    public abstract void remember(Authentication authentication, Map<String, String> parameters) throws FormGenerateFailure, CouldNotSendMail, IdentityNotFound;

    public abstract void validateRemember(Authentication authentication, Map<String, String> parameters, Form form) throws CredentialNotFound, IdentityNotFound, FormNotFound, FormsNotRemoved;

    public abstract String email(Map<String, String> parameters);

    /** The identity that a request names: its username and email. */
    public io.mitenix.amidas.box.schemas.Identity identity(Map<String, String> parameters) {
        return new io.mitenix.amidas.box.schemas.Identity().name(parameterValueOf(parameters, "username")).email(email(parameters));
    }

    public AuthenticationMethodProvider provider() {
        return provider;
    }

    public AuthenticationMethod provider(AuthenticationMethodProvider provider) {
        this.provider = provider;
        return this;
    }

    protected String parameterValueOf(Map<String, String> parameters, String name) {
        return parameters.get(name);
    }

    protected String configurationParameter(Authentication authentication, String name) {
        return authentication.parameter(name);
    }

    protected Identity identity(String email) {
        return provider.identityOfEmail(email);
    }

    /** The credential with this username, null when there is none; one awaiting approval may not be used. */
    protected Credential credential(Authentication authentication, String username) throws CredentialPermissions {
        Credential credential = provider.credential(authentication, username);
        if (credential != null && !credential.approved()) throw new CredentialPermissions(credential);
        return credential;
    }
}
