/*
 * One entry of the students list in StudentsNwPeriod, which Gson fills. Each period is a
 * PeriodNwModel whose bounds are epoch milliseconds.
 */
package com.tornetra.data.model;

import java.util.List;

/**
 * One student's names and class and the student's study periods (terms).
 */
public final class StudentNwPeriod {
    /**
     * A string, like the student keys of the diary and marks maps.
     */
    private String studentId;
    private String firstName;
    private String lastName;
    private String middleName;
    private String className;
    private List<PeriodNwModel> periods;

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

    public List<PeriodNwModel> getPeriods() {
        return periods;
    }
}
