/*
 * Converts network diary days into stored rows that hold each day's full Gson JSON, then parses
 * those rows back into models. Both directions keep the list order.
 */
package mapper;

import com.google.gson.Gson;
import com.tornetra.data.model.DiaryDayNwModel;

import entity.DiaryDayEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stores each diary day as the JSON the server sent, keyed by student and date, and reads it back.
 */
public final class DiaryMapper {

    private final Gson gson = new Gson();

    @Inject
    public DiaryMapper() {
    }

    public List<DiaryDayEntity> toEntities(List<DiaryDayNwModel> days, String studentId) {
        List<DiaryDayEntity> entities = new ArrayList<>(days.size());
        for (DiaryDayNwModel day : days) {
            // The date is kept beside the serialized day, so a row can be found by student and
            // date without parsing its JSON.
            entities.add(new DiaryDayEntity(studentId, day.getDate(), gson.toJson(day)));
        }
        return entities;
    }

    public List<DiaryDayNwModel> toModels(List<DiaryDayEntity> entities) {
        List<DiaryDayNwModel> days = new ArrayList<>(entities.size());
        for (DiaryDayEntity entity : entities) {
            // Each row is parsed from its own JSON, giving one model per row in the given order.
            days.add(gson.fromJson(entity.getJson(), DiaryDayNwModel.class));
        }
        return days;
    }
}
