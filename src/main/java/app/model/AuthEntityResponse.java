package app.model;

/**
 * Who is signed in: the school (the server's vendor name) and the login.
 */
public final class AuthEntityResponse {
    private final String school;
    private final String login;

    public AuthEntityResponse(String school, String login) {
        this.school = school;
        this.login = login;
    }

    public String getSchool() {
        return school;
    }

    public String getLogin() {
        return login;
    }
}
