/*
 * Gson fills one entry per subject. Each entry reuses MarkNwModel for its marks, so every mark
 * keeps its own day and comment.
 */
package com.tornetra.data.model.marks;

import com.tornetra.data.model.MarkNwModel;

import java.util.List;

/**
 * One student's marks for the days asked, one entry per subject.
 */
public final class StudentMarksNwModel {
    private List<Subject> marks;

    public List<Subject> getMarks() {
        return marks;
    }

    public static final class Subject {
        private String subject;
        /**
         * average is the server's own string; nothing here works it out from the marks.
         */
        private String average;
        private List<MarkNwModel> marks;

        public String getSubject() {
            return subject;
        }

        public String getAverage() {
            return average;
        }

        public List<MarkNwModel> getMarks() {
            return marks;
        }
    }
}
