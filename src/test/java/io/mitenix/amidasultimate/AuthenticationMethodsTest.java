package io.mitenix.amidasultimate;

import io.mitenix.amidas.methods.AuthenticationMethodProvider;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class AuthenticationMethodsTest extends BoxTest {
    private static final List<String> mails = new CopyOnWriteArrayList<>();

    @BeforeAll
    static void readMail() {
        Logger.getGlobal().addHandler(new Handler() {
            public void publish(LogRecord record) {
                mails.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    /** The validation code of the last form of that kind mailed about that identity. */
    private static String mailedCode(String kind, String identity) {
        String mail = mails.stream().filter(m -> m.contains(kind + " form of " + identity + ",")).reduce((first, last) -> last).orElseThrow();
        return mail.substring(mail.lastIndexOf("code ") + 5);
    }

    private static void assertAnswer(String expected, HttpResponse<String> response) {
        assertEquals(expected, response.body());
        assertEquals(expected.contains(": ") ? 400 : 200, response.statusCode());
    }

    @Test
    void open() throws Exception {
        assertAnswer("olive", form("/authentications/open/register", "username", "olive", "email", "olive@example.com"));
        assertAnswer("CredentialAlreadyRegistered: olive", form("/authentications/open/register", "username", "olive", "email", "olive@example.com"));
        assertAnswer("olive", form("/authentications/open/login", "username", "olive"));
        form("/authentications/open/delete", "username", "olive");
        assertAnswer("CredentialNotFound: olive", form("/authentications/open/login", "username", "olive"));
    }

    @Test
    void password() throws Exception {
        form("/authentications/password/register", "username", "pat", "email", "pat@example.com", "password", "first");
        AuthenticationMethodProvider provider = graph.password().method().provider();
        assertNotEquals("first", provider.password(provider.credential(graph.password(), "pat")));
        assertAnswer("CredentialPermissions: pat", form("/authentications/password/login", "username", "pat", "password", "first"));
        form("/authentications/password/validate-register", "code", mailedCode("registration", "pat"), "approved", "true");
        assertAnswer("pat", form("/authentications/password/login", "username", "pat", "password", "first"));
        assertAnswer("CredentialPermissions: pat", form("/authentications/password/login", "username", "pat", "password", "wrong"));

        form("/authentications/password/save", "identity", "pat", "newPassword", "second");
        assertAnswer("pat", form("/authentications/password/login", "username", "pat", "password", "second"));

        form("/authentications/password/remember", "email", "pat@example.com");
        String code = mailedCode("remember", "pat");
        form("/authentications/password/validate-remember", "code", code, "newPassword", "third");
        assertAnswer("pat", form("/authentications/password/login", "username", "pat", "password", "third"));
        assertAnswer("FormNotFound: " + code, form("/authentications/password/validate-remember", "code", code, "newPassword", "fourth"));

        form("/authentications/password/delete", "username", "pat");
        assertAnswer("CredentialNotFound: pat", form("/authentications/password/login", "username", "pat", "password", "third"));
    }

    @Test
    void passwordRejected() throws Exception {
        form("/authentications/password/register", "username", "rex", "email", "rex@example.com", "password", "first");
        form("/authentications/password/validate-register", "code", mailedCode("registration", "rex"), "approved", "false");
        assertAnswer("CredentialNotFound: rex", form("/authentications/password/login", "username", "rex", "password", "first"));
    }

    @Test
    void certificate() throws Exception {
        assertAnswer("12345678Z", form("/authentications/certificate/register", "signature", MainTest.signature));
        assertAnswer("12345678Z", form("/authentications/certificate/login", "signature", MainTest.signature));
        form("/authentications/certificate/save", "identity", "12345678Z", "link", "false");
        assertAnswer("CredentialNotFound: 12345678Z", form("/authentications/certificate/login", "signature", MainTest.signature));
    }

    @Test
    void facebook() throws Exception {
        form("/authentications/open/register", "username", "fred", "email", "fred@example.com");
        form("/authentications/facebook/save", "identity", "fred", "link", "true", "username", "fb-fred");
        assertAnswer("fred", form("/authentications/facebook/login", "username", "fb-fred"));
        form("/authentications/facebook/save", "identity", "fred", "link", "false");
        assertAnswer("CredentialNotFound: fb-fred", form("/authentications/facebook/login", "username", "fb-fred"));
    }

    @Test
    void google(@TempDir Path folder) throws Exception {
        Path photo = Files.write(folder.resolve("photo.png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        form("/authentications/open/register", "username", "gina", "email", "gina@example.com");
        form("/authentications/google/save", "identity", "gina", "link", "true", "username", "g-gina", "photo", photo.toUri().toString());
        assertAnswer("gina", form("/authentications/google/login", "username", "g-gina"));
        assertFalse(graph.google().method().provider().identity("gina").hasDefaultPhoto());
        form("/authentications/google/save", "identity", "gina", "link", "false");
        assertAnswer("CredentialNotFound: g-gina", form("/authentications/google/login", "username", "g-gina"));
    }
}
