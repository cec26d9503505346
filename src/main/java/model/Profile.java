package model;

/**
 * The signed-in user's profile. Gender and age are null when the server does not tell them.
 */
public final class Profile {

    private String id;
    private String name;
    private String gender;
    private String login;
    private String domain;
    private Integer age;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getLogin() {
        return login;
    }

    public String getDomain() {
        return domain;
    }

    public Integer getAge() {
        return age;
    }
}
