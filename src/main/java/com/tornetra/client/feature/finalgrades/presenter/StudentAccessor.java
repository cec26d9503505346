/*
 * Provides a single shared property reference that reads the student from a StudentFinalGrade, and
 * GradesSetter uses it both as the distinctBy key and as the map function.
 */
package com.tornetra.client.feature.finalgrades.presenter;

import entity.StudentFinalGrade;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class StudentAccessor extends PropertyReference1Impl {
    public static final StudentAccessor INSTANCE;

    @Override
    public Object get(Object p1) {
        return ((StudentFinalGrade)p1).getStudent();
    }

    public StudentAccessor() {
        // The name and signature strings describe the property for Kotlin's reflection, while get
        // performs the actual read.
        super(StudentFinalGrade.class, "student", "getStudent()Lcom/tornetra/domain/entity/StudentEntity;", 0);
    }

    static {
        StudentAccessor accessor = new StudentAccessor();
        INSTANCE = accessor;
    }
}
