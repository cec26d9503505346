package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mapper.DiaryViewMapper;
import app.model.LinkStatus;
import app.navigation.Command;
import app.navigation.Router;

import com.google.gson.Gson;
import com.tornetra.client.feature.diaryPage.presenter.DiaryPagePresenter;
import com.tornetra.client.model.diary.DiaryViewType;
import com.tornetra.data.model.DiaryDayNwModel;

import dates.DateParser;

import io.reactivex.Maybe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The rules of a diary page: only a started online lesson opens its link; the rows a week's days give.
 */
public class DiaryPagePresenterRulesTest {

    static DiaryDayNwModel day(Date date, String... startTimes) {
        StringBuilder lessons = new StringBuilder();
        for (String time : startTimes) {
            lessons.append(lessons.length() == 0 ? "" : ",").append("{\"subject\":\"M\",\"startTime\":\"").append(time)
                    .append("\",\"endTime\":\"23:59\"}");
        }
        return new Gson().fromJson("{\"date\":\"" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date)
                + "\",\"title\":\"d\",\"lessons\":[" + lessons + "]}", DiaryDayNwModel.class);
    }

    @Test
    public void onlyAStartedOnlineLessonOpensItsLink() {
        Router router = new Router();
        List<Command> commands = new ArrayList<>();
        router.setNavigator(commands::add);
        DiaryPagePresenter presenter = new DiaryPagePresenter(router, request -> Maybe.empty(), new DiaryViewMapper(new DateParser()));
        presenter.onLinkStatusChanged(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.Created, "https://a"));
        presenter.onLinkStatusChanged(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.Finished, "https://b"));
        assertTrue(commands.isEmpty());
        presenter.onLinkStatusChanged(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.Started, "https://c"));
        assertEquals(1, commands.size());
    }

    @Test
    public void theMapperGivesATitlePerDayAndTheLessonRowsInDateOrder() {
        Date today = new Date();
        List<DiaryViewType> rows = new DiaryViewMapper(new DateParser()).map(List.of(day(new Date(today.getTime() + 86_400_000L), "09:00"),
                day(today, "08:00", "10:00")));
        assertEquals(List.of(DiaryViewType.Title.class, DiaryViewType.LessonInfo.class, DiaryViewType.LessonInfo.class,
                DiaryViewType.Title.class, DiaryViewType.LessonInfo.class), rows.stream().map(Object::getClass).toList());
        assertEquals("08:00–23:59", ((DiaryViewType.LessonInfo) rows.get(1)).getTime());
        assertTrue(((DiaryViewType.LessonInfo) rows.get(2)).isLast());
    }
}
