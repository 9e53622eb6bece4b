package io.mitenix.amidasultimate;

import io.mitenix.amidasultimate.methods.CertificateAuthenticationMethod;
import io.mitenix.amidasultimate.methods.FacebookAuthenticationMethod;
import io.mitenix.amidasultimate.methods.GoogleAuthenticationMethod;
import io.mitenix.amidasultimate.methods.OpenAuthenticationMethod;
import io.mitenix.amidasultimate.methods.PasswordAuthenticationMethod;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest extends BoxTest {
    static final String signature = resource("/signature.xml");

    static String resource(String path) {
        try {
            return new String(MainTest.class.getResourceAsStream(path).readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void theGraphHoldsTheFiveAuthenticationsEachLoadingItsMethod() {
        assertInstanceOf(OpenAuthenticationMethod.class, graph.open().method());
        assertInstanceOf(PasswordAuthenticationMethod.class, graph.password().method());
        assertInstanceOf(CertificateAuthenticationMethod.class, graph.certificate().method());
        assertInstanceOf(FacebookAuthenticationMethod.class, graph.facebook().method());
        assertInstanceOf(GoogleAuthenticationMethod.class, graph.google().method());
    }

    @Test
    void theApplicationIsALaunchFileForTheAddressAsked() throws Exception {
        HttpResponse<String> response = send("http://localhost:" + port + "/cotton-signatory/application", null);
        assertEquals("attachment; filename=\"signatory.jnlp\"", response.headers().firstValue("Content-Disposition").orElse(""));
        assertTrue(response.body().contains("codebase=\"http://localhost:" + port + "/cotton-signatory\""));
        assertTrue(send("http://127.0.0.1:" + port + "/cotton-signatory/application", null).body().contains("codebase=\"http://127.0.0.1:" + port + "/cotton-signatory\""));
    }

    @Test
    void aSignatureTellsItsSignerAndOneWithoutCertificateIsRefused() throws Exception {
        HttpResponse<String> response = post("/cotton-signatory/signature", signature);
        assertEquals("{\"username\":\"12345678Z\",\"fullName\":\"Alice Example\",\"email\":\"alice@example.com\"}", response.body());
        assertEquals(400, post("/cotton-signatory/signature", "<document>I agree.</document>").statusCode());
    }

    @Test
    void aStoredSignatureIsRetrievedByItsIdAndAnUnknownIdAnswersEmpty() throws Exception {
        String id = post("/cotton-signatory/store", signature).body();
        assertEquals(signature, form("/cotton-signatory/retrieve", "id", id).body());
        assertEquals("", form("/cotton-signatory/retrieve", "id", "unknown").body());
    }
}
