package com.tornetra.data.model.schedule;

import java.util.List;

/**
 * One school day of the schedule (yyyyMMdd) and its lessons.
 */
public final class ScheduleNwModel {
    private String day;
    private String title;
    private List<Lesson> lessons;
    private List<Task> tasks;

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
     * The homework set at the day's lessons; null in answers that have none.
     */
    public List<Task> getTasks() {
        return tasks;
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

    /**
     * One homework of a lesson: num is the lesson's number, text the homework, topic the lesson's.
     */
    public static final class Task {
        private String num;
        private String subject;
        private String text;
        private String topic;
        private String startTime;
        private String endTime;

        public String getNum() {
            return num;
        }

        public String getSubject() {
            return subject;
        }

        public String getText() {
            return text;
        }

        public String getTopic() {
            return topic;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
