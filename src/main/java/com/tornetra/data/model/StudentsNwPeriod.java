package com.tornetra.data.model;

import java.util.List;

/**
 * The periods answer: {"students": [...]}, one entry per student.
 */
public final class StudentsNwPeriod {
    private List<StudentNwPeriod> students;

    public List<StudentNwPeriod> getStudents() {
        return students;
    }
}
