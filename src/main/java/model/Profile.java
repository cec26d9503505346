/*
 * Holds the signed-in user's profile in two groups of fields: the general ones, and the
 * student-specific ones filled only for one student's profile. The class has no constructor or
 * setters, so its fields are only read here and stay null unless set from outside the class.
 */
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
    /**
     * Integer rather than int, so an unknown age can be null; unboxing it into an int without a
     * check throws NullPointerException.
     */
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

    // Given only when the profile is asked for one student (getprofile?student=...).
    private String email;
    private String phone;
    private String role;
    private String school;
    private String studentName;
    private String studentGender;
    private String className;
    private String insuranceNumber;

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getRole() {
        return role;
    }

    public String getSchool() {
        return school;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getClassName() {
        return className;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }
}
