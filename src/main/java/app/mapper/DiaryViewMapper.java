/*
 * Builds the diary page rows from the week's days. The days are copied and sorted, each day gets a
 * title row, and each of its lessons gets a LessonInfo row followed by optional topic, homework,
 * marks and online-lesson rows. Dates come as yyyyMMdd strings and are parsed with a root-locale
 * SimpleDateFormat. A date that fails to parse falls back to its raw text or to an earlier time.
 */
package app.mapper;

import app.model.LinkStatus;

import com.tornetra.client.model.FileViewModel;
import com.tornetra.client.model.diary.DiaryViewType;
import com.tornetra.data.model.DiaryDayNwModel;
import com.tornetra.data.model.FileNwModel;

import dates.DateParser;

import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Turns the week's diary days into page rows: per day (in date order) its title, then per lesson
 * its info, topic, each homework, its marks and its online lesson, each only when present.
 */
public final class DiaryViewMapper {

    private final DateParser dateParser;

    public DiaryViewMapper(DateParser dateParser) {
        this.dateParser = dateParser;
    }

    public List<DiaryViewType> map(List<DiaryDayNwModel> days) {
        // A null week gives no rows; the copy leaves the caller's list unsorted.
        List<DiaryDayNwModel> sorted = new ArrayList<>(days == null ? Collections.emptyList() : days);
        // Date strings in the fixed-width yyyyMMdd form sort as text in calendar order.
        sorted.sort(Comparator.comparing(DiaryDayNwModel::getDate));
        List<DiaryViewType> items = new ArrayList<>();
        for (DiaryDayNwModel day : sorted) {
            List<DiaryDayNwModel.Lesson> lessons = day.getLessons() == null ? Collections.emptyList() : day.getLessons();
            Date date = parse(day.getDate(), "yyyyMMdd");
            // An unparseable date shows its raw string instead of the formatted day and month.
            String dayMonth = date != null ? dateParser.format(date, DateParser.DateFormat.DAY_MONTH) : day.getDate();
            items.add(new DiaryViewType.Title(day.getTitle() != null ? day.getTitle() + ", " + dayMonth : dayMonth));
            for (int i = 0; i < lessons.size(); i++) {
                DiaryDayNwModel.Lesson lesson = lessons.get(i);
                String time = lesson.getStartTime() != null ? lesson.getStartTime() + "–" + lesson.getEndTime() : "";
                // The lesson start is the day's date plus its start time. A missing start makes
                // the text end in "null", which fails to parse, so the day's midnight is used
                // instead, and 0 when the day itself is unparseable. The boolean flag marks the
                // day's last lesson.
                Date start = parse(day.getDate() + " " + lesson.getStartTime(), "yyyyMMdd HH:mm");
                items.add(new DiaryViewType.LessonInfo(lesson.getSubject(), time, lesson.getRoom(),
                        i == lessons.size() - 1, start != null ? start.getTime() : date != null ? date.getTime() : 0));
                if (lesson.getTopic() != null && !lesson.getTopic().isEmpty()) {
                    items.add(new DiaryViewType.Topic(lesson.getTopic()));
                }
                if (lesson.getHomework() != null) {
                    for (DiaryDayNwModel.Homework homework : lesson.getHomework()) {
                        items.add(new DiaryViewType.Homework(homework.getText(), files(homework.getFiles())));
                    }
                }
                if (lesson.getMarks() != null && !lesson.getMarks().isEmpty()) {
                    items.add(new DiaryViewType.Marks(lesson.getMarks()));
                }
                // The online row appears only with a link; an unknown status maps to Finished
                // through OnlineLessonStatus.of.
                DiaryDayNwModel.Online online = lesson.getOnline();
                if (online != null && online.getLink() != null) {
                    items.add(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.of(online.getStatus()), online.getLink()));
                }
            }
        }
        return items;
    }

    /**
     * The MIME type is guessed from the file name's extension, and an unknown one is stored as an
     * empty string.
     */
    private static List<FileViewModel> files(List<FileNwModel> files) {
        List<FileViewModel> models = new ArrayList<>();
        if (files != null) {
            for (FileNwModel file : files) {
                String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                models.add(new FileViewModel(file.getName(), file.getLink(), mimeType != null ? mimeType : "", false));
            }
        }
        return models;
    }

    /**
     * Null text or a ParseException gives null; Locale.ROOT keeps parsing independent of the
     * device locale.
     */
    private static Date parse(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.ROOT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
