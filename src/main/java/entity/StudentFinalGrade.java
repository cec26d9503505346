package entity;

import java.util.Collections;
import java.util.List;

import model.Student;

/**
 * A student with their final grades: a table of subjects by periods.
 */
public final class StudentFinalGrade {

    private final Student student;
    private final Grade grade;

    public StudentFinalGrade(Student student, Grade grade) {
        this.student = student;
        this.grade = grade;
    }

    public Student getStudent() {
        return student;
    }

    public Grade getGrade() {
        return grade;
    }

    /**
     * periods are the period names (the columns); each subject has one value per period, null
     * where no grade was given.
     */
    public static final class Grade {
        private final List<String> periods;
        private final List<Subject> subjects;

        public Grade(List<String> periods, List<Subject> subjects) {
            this.periods = Collections.unmodifiableList(periods);
            this.subjects = Collections.unmodifiableList(subjects);
        }

        public List<String> getPeriods() {
            return periods;
        }

        public List<Subject> getSubjects() {
            return subjects;
        }
    }

    public static final class Subject {
        private final String name;
        private final List<String> values;

        public Subject(String name, List<String> values) {
            this.name = name;
            this.values = Collections.unmodifiableList(values);
        }

        public String getName() {
            return name;
        }

        public List<String> getValues() {
            return values;
        }
    }
}
