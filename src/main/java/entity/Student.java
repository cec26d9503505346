/*
 * Room row for a student with two constructors. Room uses the five-argument one; the @Ignore'd one
 * is the form Kotlin code calls when it leaves optional arguments out, and it delegates to the
 * first.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A student row of the local database.
 */
@Entity(tableName = "students")
public final class Student {

    @PrimaryKey
    @NonNull
    private final String id;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String className;

    public Student(String id, String firstName, String lastName, String middleName, String className) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.className = className;
    }

    /**
     * Kotlin default-argument constructor: bit i of mask set means parameter i takes its default
     * (null for the four optional fields).
     */
    @Ignore
    public Student(String id, String firstName, String lastName, String middleName, String className, int mask,
            DefaultConstructorMarker marker) {
        // Each optional parameter is checked against its own bit: mask 6 (2 + 4) nulls firstName
        // and lastName and keeps middleName and className. Bit 1 for id is never tested, so id
        // always passes through, and marker only sets this constructor's signature apart.
        this(id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName,
                (mask & 8) != 0 ? null : middleName, (mask & 16) != 0 ? null : className);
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
