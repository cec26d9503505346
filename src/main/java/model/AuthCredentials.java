package model;

/**
 * The school and login the login screen is filled with.
 */
public final class AuthCredentials {
    private final String school;
    private final String login;

    public AuthCredentials(String school, String login) {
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
