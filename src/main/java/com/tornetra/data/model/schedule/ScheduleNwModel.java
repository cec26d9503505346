package com.tornetra.data.model.schedule;

import java.util.List;

/**
 * One school day of the schedule (yyyyMMdd) and its lessons.
 */
public final class ScheduleNwModel {
    private String day;
    private String title;
    private List<Lesson> lessons;

    public String getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    /**
     * registerId names the lesson in the register; flagged is the user's appointment mark on it.
     */
    public static final class Lesson {
        private String registerId;
        private String num;
        private String subject;
        private String teacher;
        private String room;
        private String startTime;
        private String endTime;
        private boolean flagged;

        public String getRegisterId() {
            return registerId;
        }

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

        public boolean isFlagged() {
            return flagged;
        }
    }
}
