/*
 * Gson fills success and students. a() returns the success flag and b() the per-student map;
 * success is a Boolean, so it is null when the key is missing.
 */
package com.tornetra.data.model.auth;

import java.util.HashMap;

/**
 * The updates answer: {"success": true, "students": {studentId: {...}}}.
 */
public final class UpdatesResponseNwModel {
    private Boolean success;
    private HashMap<String, UpdatesStudentNwModel> students;

    public Boolean a() {
        return success;
    }

    public HashMap<String, UpdatesStudentNwModel> b() {
        return students;
    }
}
