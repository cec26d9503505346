/*
 * Flattens a list of feed days into one list of display items. For each day with at least one
 * lesson or task, it adds a ScheduleLesson header, then that day's lessons and tasks merged and
 * ordered by FeedEventComparator. Lessons become LessonItems. Tasks become TaskItems whose local
 * id passes through deduplicate, which reads and writes the instance field lastSentText. Because
 * of that field, calling toTaskItem outside toFeedItems keeps remembering the id from earlier
 * calls until the next toFeedItems resets it.
 */
package app.mapper;

import app.ui.TextFormatter;
import app.ui.TextUtils;
import data.Entry;
import data.FeedDay;
import data.Lesson;
import data.Task;
import dates.DateParser;
import feed.LessonItem;
import feed.TaskItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import schedule.ScheduleLesson;

/**
 * Flattens feed days into one list: a day header, then that day's lessons and tasks in time order.
 * Each toFeedItems call starts lastSentText afresh, so one build does not depend on the last.
 */
public final class FeedItemMapper {

    @org.jetbrains.annotations.NotNull
    public final TextUtils textUtils;

    @org.jetbrains.annotations.NotNull
    public final DateParser dateParser;

    /**
     * Holds the last local id that deduplicate let through. "-1" is the seed value, so a first
     * task whose local id is exactly "-1" comes out blank.
     */
    public String lastSentText;

    @javax.inject.Inject
    public FeedItemMapper(
            @org.jetbrains.annotations.NotNull
            TextUtils textUtils,

            @org.jetbrains.annotations.NotNull
            DateParser dateParser) {
        super();
        Intrinsics.checkNotNullParameter(textUtils, "textUtils");
        Intrinsics.checkNotNullParameter(dateParser, "dateParser");
        this.textUtils = textUtils;
        this.dateParser = dateParser;
        // Same seed that toFeedItems writes back at the start of every build.
        this.lastSentText = "-1";
    }

    // возвращает пустую строку, если текст совпадает с предыдущим
    public final String deduplicate(String text) {
        // Only consecutive repeats are blanked: "A", "A", "B", "A" gives "A", "", "B", "A". The
        // remembered text carries across days, not across toFeedItems calls.
        if (Intrinsics.areEqual(this.lastSentText, text)) {
            // A blanked repeat leaves lastSentText as it was, so a run "A", "A", "A" still
            // compares each item against the first "A".
            text = "";
        } else {
            this.lastSentText = text;
        }
        return text;
    }

    @org.jetbrains.annotations.NotNull
    public final LessonItem toLessonItem(@org.jetbrains.annotations.NotNull
            Lesson from) {
        String value = from.getTitle();

        // A null title becomes "", so LessonItem never receives null for it; extra and state are
        // passed through unchanged.
        String title = value != null ? value : "";
        // The time column is the start and end dates, each formatted with LESSON_RINGS and
        // combined by textUtils.joinRange.
        return new LessonItem(
                title,
                this.textUtils.joinRange(dateParser.format(from.getStartDate(), DateParser.DateFormat.LESSON_RINGS), dateParser.format(from.getEndDate(), DateParser.DateFormat.LESSON_RINGS)),
                (value = from.getSubtitle()) != null ? value : "",
                from.getExtra(),
                (value = from.getDescription()) != null ? value : "",
                from.getState()
        );
    }

    @org.jetbrains.annotations.NotNull
    public final TaskItem toTaskItem(@org.jetbrains.annotations.NotNull
            Task from) {
        java.lang.String value =
                from.getLocalId();
        // A null local id is turned into "" before deduplicate runs. Two null ids in a row
        // therefore both come out as "", and the second leaves lastSentText unchanged.
        java.lang.CharSequence localId = deduplicate(value != null ? value : "");
        value = from.getTitle();
        java.lang.String title = value != null ? value : "";
        value = from.getAnnotation();
        java.lang.String annotation = value != null ? value : "";

        // The prefix and suffix are each defaulted to "" and then combined by textUtils.join into
        // one argument.
        return new TaskItem(
                (String) localId,
                title,
                annotation,
                this.textUtils.joinRange(dateParser.format(from.getStartDate(), DateParser.DateFormat.LESSON_RINGS), dateParser.format(from.getEndDate(), DateParser.DateFormat.LESSON_RINGS)),
                textUtils.join(
                        (value = from.getPrefix()) != null ? value : "",
                        (value = from.getSuffix()) != null ? value : ""
                ),
                (value = from.getComment()) != null ? value : ""
        );
    }

    @org.jetbrains.annotations.NotNull
    public final List toFeedItems(@org.jetbrains.annotations.NotNull
            List<FeedDay> from) {
        Intrinsics.checkNotNullParameter(from, "from");
        // The reset has to come before any task is mapped; without it, the first task of this
        // build could be blanked because it matches the last id of the previous build.
        this.lastSentText = "-1";
        ArrayList nonEmptyDays;
        nonEmptyDays = new ArrayList();
        Iterator localIterator = from.iterator();
        while (localIterator.hasNext()) {
            Object item = localIterator.next();
            FeedDay localFeedDay = (FeedDay) item;
            // A day is dropped only when both lists are empty, so a day with tasks but no lessons
            // still gets a header.
            if (((Collection) localFeedDay.lessons()).isEmpty() && ((Collection) localFeedDay.tasks()).isEmpty()) {
                // дни без уроков и заданий пропускаются
            } else {
                nonEmptyDays.add(item);
            }

        }
        ArrayList from_days_list = nonEmptyDays;

        ArrayList from_list = new ArrayList();
        FeedDay day;
        for (Iterator localIterator1 = from_days_list.iterator(); localIterator1.hasNext();) {
            day = (FeedDay) localIterator1.next();
            String text = day.title();
            String value = text;

            // A null day title is passed to formatLabel as "".
            String title = value != null ? value : "";
            // The header takes its label from the day title and date formatted with
            // DEFAULT_PATTERN, plus the date's epoch milliseconds.
            from_list.add(new ScheduleLesson(TextFormatter.formatLabel(title, day.date(), TextFormatter.DEFAULT_PATTERN), day.date().getTime()));
            // Lessons come before tasks in the merged list. Kotlin's sortedWith is a stable sort,
            // so a lesson and a task with equal sortDate keep that lesson-first order.
            List entries = CollectionsKt.plus((Collection) day.lessons(), (Iterable) day.tasks());
            Comparator comparator = new FeedEventComparator();
            List sortedList = CollectionsKt.sortedWith((Iterable) entries, comparator);
            for (Iterator localIterator2 = sortedList.iterator(); localIterator2.hasNext();) {
                Object item = localIterator2.next();
                Entry o = (Entry) item;
                // Entries that are neither Task nor Lesson are skipped and produce no item.
                if (o instanceof Task) {
                    from_list.add(toTaskItem((Task) o));
                    continue;
                }
                if (o instanceof Lesson) {
                    from_list.add(toLessonItem((Lesson) o));
                }

            }

        }

        // The result mixes ScheduleLesson headers with TaskItem and LessonItem rows, in the order
        // they were added.
        return from_list;
    }
}
