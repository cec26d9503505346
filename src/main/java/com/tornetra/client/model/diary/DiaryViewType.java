/*
 * Models the rows of a diary list as immutable subclasses of one abstract base, so an adapter can
 * choose a row's layout by its class. Only LessonInfo goes through the abstract Lesson and so
 * carries a deadline; every other row holds just the values it displays. Holiday and VacationStub
 * stand for days without lessons, and VacationStub carries no data at all.
 */
package com.tornetra.client.model.diary;

import app.model.LinkStatus;

import com.tornetra.client.model.FileViewModel;
import com.tornetra.data.model.MarkNwModel;

import java.util.List;

/**
 * One row of a diary page: a day's title, then per lesson its info, topic, homework, marks and
 * online lesson. Each kind has its delegate in app/ui/diary.
 */
public abstract class DiaryViewType {

    /**
     * A heading row; it is not a Lesson, so it has no deadline and cannot be the lesson a page
     * scrolls to.
     */
    public static final class Title extends DiaryViewType {
        private final String title;

        public Title(String title) {
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }
    }

    /**
     * A lesson row; its deadline (the lesson's start, in ms) decides which lesson a current page
     * scrolls to.
     */
    public abstract static class Lesson extends DiaryViewType {
        private final long deadline;

        /**
         * The constructor is protected, so a deadline is set only through a subclass, and it is
         * final once set.
         */
        protected Lesson(long deadline) {
            this.deadline = deadline;
        }

        public final long getDeadline() {
            return deadline;
        }
    }

    public static final class LessonInfo extends Lesson {
        private final String subject;
        private final String time;
        private final String room;
        private final boolean isLast;

        /**
         * LessonInfo is the only Lesson subclass in this file, so it is the only row whose
         * deadline is available; it passes the deadline up before storing its own values.
         */
        public LessonInfo(String subject, String time, String room, boolean isLast, long deadline) {
            super(deadline);
            this.subject = subject;
            this.time = time;
            this.room = room;
            this.isLast = isLast;
        }

        public final String getSubject() {
            return subject;
        }

        public final String getTime() {
            return time;
        }

        public final String getRoom() {
            return room;
        }

        public final boolean isLast() {
            return isLast;
        }
    }

    public static final class Topic extends DiaryViewType {
        private final String title;

        public Topic(String title) {
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }
    }

    public static final class Homework extends DiaryViewType {
        private final String title;
        /**
         * The list is stored as given, not copied, so a change to the caller's list shows in this
         * row; each FileViewModel says by isLink whether it is a web link or a file.
         */
        private final List<FileViewModel> files;

        public Homework(String title, List<FileViewModel> files) {
            this.title = title;
            this.files = files;
        }

        public final String getTitle() {
            return title;
        }

        public final List<FileViewModel> getFiles() {
            return files;
        }
    }

    public static final class Marks extends DiaryViewType {
        /**
         * The marks list is also stored by reference, with no copy and no null check.
         */
        private final List<MarkNwModel> marks;

        public Marks(List<MarkNwModel> marks) {
            this.marks = marks;
        }

        public final List<MarkNwModel> getMarks() {
            return marks;
        }
    }

    public static final class OnlineLesson extends DiaryViewType {
        /**
         * status and link are both kept as given; this class does not check that link is set for
         * any status.
         */
        private final LinkStatus.OnlineLessonStatus status;
        private final String link;

        public OnlineLesson(LinkStatus.OnlineLessonStatus status, String link) {
            this.status = status;
            this.link = link;
        }

        public final LinkStatus.OnlineLessonStatus getStatus() {
            return status;
        }

        public final String getLink() {
            return link;
        }
    }

    /**
     * A row for a holiday, holding only the holiday's name to show.
     */
    public static final class Holiday extends DiaryViewType {
        private final String name;

        public Holiday(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Has no fields: the row's class alone tells the adapter what to draw.
     */
    public static final class VacationStub extends DiaryViewType {
    }
}
