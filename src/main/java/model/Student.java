/*
 * Holds one student's id, name in three parts and class name, all fixed at construction; the
 * getters return them as given, so names are neither joined nor checked here.
 */
package model;

/**
 * A student as the screens show and select them.
 */
public final class Student {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String className;

    /**
     * The order is id, first, last, middle name, then class; all are Strings, so a swapped pair
     * still compiles.
     */
    public Student(String id, String firstName, String lastName, String middleName, String className) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.className = className;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getClassName() {
        return className;
    }
}
