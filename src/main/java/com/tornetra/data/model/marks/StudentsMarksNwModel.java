/*
 * Keys are student ids; Gson picks the concrete implementation of this Map.
 */
package com.tornetra.data.model.marks;

import java.util.Map;

/**
 * The marks answer: {"students": {studentId: {...}}}.
 */
public final class StudentsMarksNwModel {
    private Map<String, StudentMarksNwModel> students;

    public Map<String, StudentMarksNwModel> getStudents() {
        return students;
    }
}
