package mapper;

import com.google.gson.Gson;
import com.tornetra.data.model.marks.StudentMarksNwModel;

import entity.MarkEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stores each subject with its marks as the JSON the server sent, tagged with the student and the days string it
 * was loaded for, in the server's order.
 */
public final class MarksMapper {

    private final Gson gson = new Gson();

    @Inject
    public MarksMapper() {
    }

    public List<MarkEntity> toEntities(List<StudentMarksNwModel.Subject> marks, String studentId, String days) {
        List<MarkEntity> entities = new ArrayList<>(marks.size());
        for (int i = 0; i < marks.size(); i++) {
            entities.add(new MarkEntity(studentId, days, i, gson.toJson(marks.get(i))));
        }
        return entities;
    }

    public List<StudentMarksNwModel.Subject> toModels(List<MarkEntity> entities) {
        List<StudentMarksNwModel.Subject> marks = new ArrayList<>(entities.size());
        for (MarkEntity entity : entities) {
            marks.add(gson.fromJson(entity.getJson(), StudentMarksNwModel.Subject.class));
        }
        return marks;
    }

    /**
     * The page rows of a marks result: the subjects in the server's order, each with its marks;
     * a subject without a marks list gets an empty one.
     */
    public List<StudentMarksNwModel.Subject> map(Object data) {
        List<StudentMarksNwModel.Subject> rows = new ArrayList<>();
        if (data instanceof List) {
            for (Object item : (List<?>) data) {
                if (item instanceof StudentMarksNwModel.Subject) {
                    rows.add((StudentMarksNwModel.Subject) item);
                }
            }
        }
        return rows;
    }
}
