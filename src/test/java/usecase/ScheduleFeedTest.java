package usecase;

import static org.junit.Assert.assertEquals;

import app.mapper.FeedItemMapper;
import app.ui.TextUtils;

import com.google.gson.Gson;
import com.tornetra.data.model.schedule.ScheduleNwModel;

import dates.DateParser;

import feed.LessonItem;
import feed.TaskItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import schedule.ScheduleLesson;

/**
 * The rows a week's schedule becomes: days in date order under their header, days without
 * lessons or tasks left out, a lesson ahead of its tasks, a lesson number shown once per run.
 */
public class ScheduleFeedTest {

    @Test
    public void daysBecomeHeadedRowsInTimeOrder() {
        Gson gson = new Gson();
        List<ScheduleNwModel> days = Arrays.asList(
                gson.fromJson("{day:'20240903',title:'вторник',lessons:[{num:'1',subject:'Русский язык',"
                        + "startTime:'08:30',endTime:'09:15'}],"
                        + "tasks:[{num:'1',subject:'Русский язык',text:'упр. 3',startTime:'08:30',endTime:'09:15'},"
                        + "{num:'1',subject:'Русский язык',text:'упр. 4',startTime:'08:30',endTime:'09:15'}]}", ScheduleNwModel.class),
                gson.fromJson("{day:'20240907',title:'суббота',lessons:[],tasks:[]}", ScheduleNwModel.class),
                gson.fromJson("{day:'20240902',title:'понедельник',lessons:[{num:'2',subject:'Математика',"
                        + "startTime:'09:25',endTime:'10:10'}]}", ScheduleNwModel.class));

        FeedItemMapper mapper = new FeedItemMapper(new TextUtils(), new DateParser());
        List rows = mapper.toFeedItems(GetScheduleUseCase.toFeedDays(days));

        assertEquals(6, rows.size());
        assertEquals("понедельник, 2 сентября", ((ScheduleLesson) rows.get(0)).getLabel());
        assertEquals(null, ((LessonItem) rows.get(1)).getState());
        assertEquals("вторник, 3 сентября", ((ScheduleLesson) rows.get(2)).getLabel());
        assertEquals("1", ((TaskItem) rows.get(4)).getLocalId());
        assertEquals("", ((TaskItem) rows.get(5)).getLocalId());
        assertEquals("упр. 4", ((TaskItem) rows.get(5)).getAnnotation());
        assertEquals("Урок 1", ((TaskItem) rows.get(5)).getPrefixSuffix());
        // A refresh builds again with the same mapper: the first task shows its number again.
        assertEquals("1", ((TaskItem) mapper.toFeedItems(GetScheduleUseCase.toFeedDays(days)).get(4)).getLocalId());
    }
}
