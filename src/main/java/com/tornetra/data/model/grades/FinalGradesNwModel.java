/*
 * Periods and students sit side by side at the top level of the answer. Each Grade names its
 * period only by id, so showing a period's name means matching the grade's id against
 * getPeriods(). For example, a Grade with period "2" gets the name of the Period whose id is "2".
 */
package com.tornetra.data.model.grades;

import java.util.List;

/**
 * The answer of getfinalgrades: the school's periods and, for each of the user's students, the
 * final grades given so far.
 */
public final class FinalGradesNwModel {
    /**
     * A single list that serves every student in the answer; it is not repeated inside each
     * Student.
     */
    private List<Period> periods;
    private List<Student> students;

    public List<Period> getPeriods() {
        return periods;
    }

    public List<Student> getStudents() {
        return students;
    }

    public static final class Period {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static final class Student {
        private String studentId;
        private String firstName;
        private String lastName;
        private String middleName;
        private String className;
        /**
         * Holds only the final grades given so far, so a subject missing for a period here means
         * no grade yet.
         */
        private List<Grade> grades;

        public String getStudentId() {
            return studentId;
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

        public List<Grade> getGrades() {
            return grades;
        }
    }

    /**
     * One subject's grade for one period (the period's id).
     */
    public static final class Grade {
        private String subject;
        /**
         * Compare this with Period.getId(), not with Period.getName().
         */
        private String period;
        /**
         * A string as sent; nothing here turns it into a number.
         */
        private String value;

        public String getSubject() {
            return subject;
        }

        public String getPeriod() {
            return period;
        }

        public String getValue() {
            return value;
        }
    }
}
