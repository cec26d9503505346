package views;

import kotlin.jvm.internal.Intrinsics;

import model.Student;

/**
 * A student as a spinner row: the spinner shows toString(), the display name.
 */
public final class StudentItem {

    private final String id;
    private final String name;

    public StudentItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The display name is the first and last name, leaving out the parts that are missing.
     */
    public static StudentItem toStudentItem(Student student) {
        Intrinsics.checkNotNullParameter(student, "student");

        StringBuilder name = new StringBuilder();
        for (String part : new String[]{student.getFirstName(), student.getLastName()}) {
            if (part != null && !part.trim().isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part.trim());
            }
        }
        return new StudentItem(student.getId(), name.toString());
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
