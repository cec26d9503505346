package com.tornetra.data.model;

import java.util.List;

/**
 * One student's study periods (terms).
 */
public final class StudentNwPeriod {
    private String studentId;
    private List<PeriodNwModel> periods;

    public String getStudentId() {
        return studentId;
    }

    public List<PeriodNwModel> getPeriods() {
        return periods;
    }
}
