/*
 * Turns receiver groups into rows that hold each group as Gson JSON, and turns the rows back into
 * groups in their stored order.
 */
package app.mapper;

import com.google.gson.Gson;
import com.tornetra.data.model.ReceiverResultModel;

import entity.UserGroupEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stores each receiver group as the JSON the server sent, in the server's order.
 */
public final class GroupMapper {

    private final Gson gson = new Gson();

    @Inject
    public GroupMapper() {
    }

    public List<UserGroupEntity> mapToEntities(List<ReceiverResultModel.Group> groups) {
        List<UserGroupEntity> entities = new ArrayList<>(groups.size());
        // The group's list position goes in as the first value, so the third group gets 2 and the
        // server's order can be restored.
        for (int i = 0; i < groups.size(); i++) {
            entities.add(new UserGroupEntity(i, gson.toJson(groups.get(i))));
        }
        return entities;
    }

    public List<ReceiverResultModel.Group> mapToModels(List<UserGroupEntity> entities) {
        List<ReceiverResultModel.Group> groups = new ArrayList<>(entities.size());
        // Each row's JSON must be a Group as mapToEntities wrote it.
        for (UserGroupEntity entity : entities) {
            groups.add(gson.fromJson(entity.getJson(), ReceiverResultModel.Group.class));
        }
        return groups;
    }
}
