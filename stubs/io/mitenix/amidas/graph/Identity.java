// Stand-in for the identity platform's Identity: a person known to the server.
package io.mitenix.amidas.graph;

public class Identity {
    private final String name;
    private final String fullName;
    private final String email;
    private byte[] photo;

    public Identity(String name, String fullName, String email) {
        this.name = name;
        this.fullName = fullName;
        this.email = email;
    }

    public String name$() {
        return name;
    }

    public String fullName() {
        return fullName;
    }

    public String email() {
        return email;
    }

    public void photo(byte[] photo) {
        this.photo = photo;
    }

    public boolean hasDefaultPhoto() {
        return photo == null;
    }
}
