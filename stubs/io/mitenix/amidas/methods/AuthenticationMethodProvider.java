// Stand-in for the identity platform's AuthenticationMethodProvider: the server's identities, credentials and forms, in memory; mail is a log line.
package io.mitenix.amidas.methods;

import io.mitenix.amidas.exceptions.CouldNotSendMail;
import io.mitenix.amidas.exceptions.CredentialNotFound;
import io.mitenix.amidas.exceptions.FormCommunicationGenerateFailure;
import io.mitenix.amidas.exceptions.FormCommunicationNotFound;
import io.mitenix.amidas.exceptions.FormNotFound;
import io.mitenix.amidas.exceptions.FormsNotRemoved;
import io.mitenix.amidas.exceptions.IdentityNotFound;
import io.mitenix.amidas.graph.Authentication;
import io.mitenix.amidas.graph.Credential;
import io.mitenix.amidas.graph.Identity;
import io.mitenix.amidas.graph.model.Form;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

public class AuthenticationMethodProvider {
    private final Map<String, Identity> identities = new ConcurrentHashMap<>();
    private final List<Credential> credentials = new CopyOnWriteArrayList<>();
    private final Map<String, Form> forms = new ConcurrentHashMap<>();

    /** The identity with the schema's name, created when there is none. */
    public Identity identity(io.mitenix.amidas.box.schemas.Identity schema) {
        return identities.computeIfAbsent(schema.name(), name -> new Identity(name, schema.fullName(), schema.email()));
    }

    public Identity identity(String name) throws IdentityNotFound {
        Identity identity = identities.get(name);
        if (identity == null) throw new IdentityNotFound(name);
        return identity;
    }

    public Identity identityOfEmail(String email) {
        return identities.values().stream().filter(i -> i.email() != null && i.email().equals(email)).findFirst().orElse(null);
    }

    public Credential credential(Authentication authentication, String username) {
        return credentials.stream().filter(c -> c.authentication() == authentication && c.username().equals(username)).findFirst().orElse(null);
    }

    public Credential credential(Authentication authentication, Identity identity) {
        return credentials.stream().filter(c -> c.authentication() == authentication && c.identity() == identity).findFirst().orElse(null);
    }

    /** A new credential, which awaits approval. */
    public Credential register(Authentication authentication, Identity identity, String username) {
        Credential credential = new Credential(authentication, identity, username);
        credentials.add(credential);
        return credential;
    }

    public void approve(Credential credential, boolean removeForm, String validationCode) throws CredentialNotFound, CouldNotSendMail, FormCommunicationNotFound, FormCommunicationGenerateFailure, FormsNotRemoved {
        existing(credential).approve();
        if (removeForm) forms.remove(validationCode);
    }

    public void reject(Credential credential, boolean removeForm, String validationCode) throws CredentialNotFound {
        credentials.remove(existing(credential));
        if (removeForm) forms.remove(validationCode);
    }

    public void delete(Credential credential) throws CredentialNotFound {
        credentials.remove(existing(credential));
    }

    public String password(Credential credential) {
        return credential.password();
    }

    public void save(Credential credential, String password) throws CredentialNotFound {
        existing(credential).password(password);
    }

    public void savePhoto(Identity identity, byte[] photo) {
        identity.photo(photo);
    }

    public Form createCredentialRegistrationForm(Credential credential) {
        return keep(new Form(credential.identity(), credential));
    }

    public Form createCredentialRememberForm(Authentication authentication, Identity identity) {
        return keep(new Form(identity, null));
    }

    public Form form(String validationCode) throws FormNotFound {
        Form form = validationCode == null ? null : forms.get(validationCode);
        if (form == null) throw new FormNotFound(validationCode);
        return form;
    }

    public void removeCredentialRememberForms(Authentication authentication, Identity identity) {
        forms.values().removeIf(form -> form.sender() == identity && form.credential() == null);
    }

    public void send(Form form) {
        send(form, Collections.singletonList(((Identity) form.sender()).email()));
    }

    /** Mail stand-in: one log line with the recipients, the form and its validation code. */
    public void send(Form form, List<String> recipients) {
        String kind = form.credential() == null ? "remember" : "registration";
        Logger.getGlobal().info("Mail to " + recipients + ": " + kind + " form of " + ((Identity) form.sender()).name$() + ", code " + form.validationCode());
    }

    private Form keep(Form form) {
        forms.put(form.validationCode(), form);
        return form;
    }

    private Credential existing(Credential credential) throws CredentialNotFound {
        if (credential == null || !credentials.contains(credential)) throw new CredentialNotFound("credential");
        return credential;
    }
}
