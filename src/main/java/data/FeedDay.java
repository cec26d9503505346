package data;

import java.util.Date;
import java.util.List;

/**
 * One day of a week's schedule: its title (the weekday), its date, its lessons and its tasks.
 */
public final class FeedDay {

    private final String title;
    private final Date date;
    private final List<Lesson> lessons;
    private final List<Task> tasks;

    public FeedDay(String title, Date date, List<Lesson> lessons, List<Task> tasks) {
        this.title = title;
        this.date = date;
        this.lessons = lessons;
        this.tasks = tasks;
    }

    public String title() {
        return title;
    }

    public Date date() {
        return date;
    }

    public List<Lesson> lessons() {
        return lessons;
    }

    public List<Task> tasks() {
        return tasks;
    }
}
