/*
 * Gson maps each student id key to that student's days; HashMap iteration order is unspecified.
 */
package com.tornetra.data.model;

import java.util.HashMap;

/**
 * The diary answer: {"students": {studentId: {...}}}.
 */
public final class DiaryStudentNwModel {
    private HashMap<String, DiaryDaysNwModel> students;

    public HashMap<String, DiaryDaysNwModel> getStudents() {
        return students;
    }
}
