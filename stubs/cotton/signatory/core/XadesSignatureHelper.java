// Stand-in for cotton signatory's XadesSignatureHelper: reads the signer from a XAdES signature's certificate.
package cotton.signatory.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XadesSignatureHelper {
    private static final String XmlDsig = "http://www.w3.org/2000/09/xmldsig#";
    private static final Map<String, String> Keywords = Map.of("2.5.4.5", "SERIALNUMBER", "1.2.840.113549.1.9.1", "EMAILADDRESS");

    /** Username, full name and email from the SERIALNUMBER, CN and EMAILADDRESS of the signer's subject. */
    public SignatureInfo getInfo(String signature) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            NodeList certificates = factory.newDocumentBuilder().parse(new InputSource(new StringReader(signature))).getElementsByTagNameNS(XmlDsig, "X509Certificate");
            if (certificates.getLength() == 0) throw new IllegalArgumentException("The signature holds no signer certificate");
            byte[] encoded = Base64.getMimeDecoder().decode(certificates.item(0).getTextContent());
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
            Map<String, String> subject = new HashMap<>();
            for (Rdn rdn : new LdapName(certificate.getSubjectX500Principal().getName(X500Principal.RFC2253, Keywords)).getRdns())
                subject.put(rdn.getType().toUpperCase(), rdn.getValue().toString());
            return new SignatureInfo(subject.get("SERIALNUMBER"), subject.get("CN"), subject.get("EMAILADDRESS"));
        } catch (ParserConfigurationException | SAXException | IOException | CertificateException | InvalidNameException e) {
            throw new IllegalArgumentException("Not a signature with a signer certificate: " + e.getMessage(), e);
        }
    }
}
