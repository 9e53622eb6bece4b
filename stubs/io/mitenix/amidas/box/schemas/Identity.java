// Stand-in for the identity platform's Identity schema: the identity an authentication method reads from a request.
package io.mitenix.amidas.box.schemas;

public class Identity {
    private String name;
    private String fullName;
    private String email;

    public String name() {
        return name;
    }

    public Identity name(String name) {
        this.name = name;
        return this;
    }

    public String fullName() {
        return fullName;
    }

    public Identity fullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public String email() {
        return email;
    }

    public Identity email(String email) {
        this.email = email;
        return this;
    }
}
