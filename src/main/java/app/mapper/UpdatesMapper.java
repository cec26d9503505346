package app.mapper;

import app.entity.UpdatesEntity;

import com.google.gson.Gson;
import com.tornetra.data.model.auth.UpdatesNwModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the updates pages as the JSON they were loaded as: toEntity stores a loaded page, toPages
 * reads the stored pages back.
 */
public final class UpdatesMapper {

    private final Gson gson = new Gson();

    @Inject
    public UpdatesMapper() {
    }

    /**
     * One page of the student's updates, as a mutable list so further pages can be appended.
     */
    public UpdatesEntity toEntity(UpdatesNwModel updates, String studentId) {
        List<String> pages = new ArrayList<>();
        pages.add(gson.toJson(updates));
        return new UpdatesEntity(studentId, pages);
    }

    /**
     * The stored pages in load order.
     */
    public Object toPages(UpdatesEntity entity) {
        List<UpdatesNwModel> pages = new ArrayList<>(entity.getPages().size());
        for (String page : entity.getPages()) {
            pages.add(gson.fromJson(page, UpdatesNwModel.class));
        }
        return pages;
    }
}
