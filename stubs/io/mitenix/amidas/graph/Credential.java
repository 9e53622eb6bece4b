// Stand-in for the identity platform's Credential: an identity's username under one authentication.
package io.mitenix.amidas.graph;

public class Credential {
    private final Authentication authentication;
    private final Identity identity;
    private final String username;
    private String password;
    private boolean approved;

    public Credential(Authentication authentication, Identity identity, String username) {
        this.authentication = authentication;
        this.identity = identity;
        this.username = username;
    }

    public Authentication authentication() {
        return authentication;
    }

    public Identity identity() {
        return identity;
    }

    public String username() {
        return username;
    }

    public String password() {
        return password;
    }

    public void password(String password) {
        this.password = password;
    }

    public boolean approved() {
        return approved;
    }

    public void approve() {
        this.approved = true;
    }
}
