/*
 * Holds one diary day as Gson builds it from the server's JSON. The day carries its lessons, and
 * each lesson nests its Homework entries (with their files), its MarkNwModel marks and an optional
 * Online. No field is checked or defaulted, so any key missing from the JSON leaves its field
 * null.
 */
package com.tornetra.data.model;

import java.util.List;

/**
 * One diary day: the date (yyyyMMdd), the weekday title and its lessons with topic, homework and
 * marks.
 */
public final class DiaryDayNwModel {
    private String date;
    private String title;
    /**
     * Gson keeps the order of the JSON array; nothing here sorts the lessons by num or startTime.
     */
    private List<Lesson> lessons;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public static final class Lesson {
        /**
         * num, startTime and endTime stay strings exactly as sent; nothing in this class parses
         * them.
         */
        private String num;
        private String subject;
        private String teacher;
        private String room;
        private String startTime;
        private String endTime;
        private String topic;
        /**
         * One lesson can carry several homework entries, each with its own text and files.
         */
        private List<Homework> homework;
        /**
         * Uses the same MarkNwModel as the marks answer, so each mark repeats its own yyyyMMdd
         * date.
         */
        private List<MarkNwModel> marks;
        private Online online;

        public String getNum() {
            return num;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getRoom() {
            return room;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTopic() {
            return topic;
        }

        public List<Homework> getHomework() {
            return homework;
        }

        public List<MarkNwModel> getMarks() {
            return marks;
        }

        /**
         * The lesson's online lesson, or null when it has none.
         */
        public Online getOnline() {
            return online;
        }
    }

    /**
     * One homework entry: its text plus the files attached to it, which are null when the server
     * sends none.
     */
    public static final class Homework {
        private String text;
        private List<FileNwModel> files;

        public String getText() {
            return text;
        }

        public List<FileNwModel> getFiles() {
            return files;
        }
    }

    /**
     * A lesson's online lesson: its link and status ("created", "started" or "finished").
     */
    public static final class Online {
        private String link;
        private String status;

        public String getLink() {
            return link;
        }

        public String getStatus() {
            return status;
        }
    }
}
