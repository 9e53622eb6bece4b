// Stand-in for cotton signatory's SignatureInfo: who signed.
package cotton.signatory.core;

public class SignatureInfo {
    private final String username;
    private final String fullName;
    private final String email;

    public SignatureInfo(String username, String fullName, String email) {
        this.username = username;
        this.fullName = fullName;
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }
}
