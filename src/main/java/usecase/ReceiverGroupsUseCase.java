/*
 * Maps the receiver groups from the user group repository into ReceiverGroup items, each with its
 * users and one level of subgroups. The repository's error is kept in the result.
 */
package usecase;

import app.model.ScheduleResult;

import com.tornetra.data.model.ReceiverResultModel;

import data.ReceiverGroup;
import data.SubGroup;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import repository.UserGroupRepositoryContract;

import users.ReceiverItem;

/**
 * The receiver groups (from the server, else the cache with the error) as data.ReceiverGroup
 * items; a user's id is the name the server sends messages to.
 */
public final class ReceiverGroupsUseCase {

    private final UserGroupRepositoryContract repository;

    public ReceiverGroupsUseCase(UserGroupRepositoryContract repository) {
        this.repository = repository;
    }

    public Single<ScheduleResult> execute(Params params) {
        return repository.getGroups().map(result -> {
            List<ReceiverGroup> groups = new ArrayList<>();
            // The data list is read raw, and each element is cast to the server's group model.
            for (Object group : (List) result.getData()) {
                ReceiverResultModel.Group g = (ReceiverResultModel.Group) group;
                List<SubGroup> subGroups = new ArrayList<>();
                // Only a group's direct subgroups are read; the subgroups of a subgroup are not
                // carried over. Null lists count as empty.
                for (ReceiverResultModel.Group sub : orEmpty(g.getSubgroups())) {
                    subGroups.add(new SubGroup(sub.getName(), users(sub.getUsers())));
                }
                groups.add(new ReceiverGroup(g.getName(), users(g.getUsers()), subGroups));
            }
            // The error is passed through unchanged, so a cached answer still comes with it.
            return new ScheduleResult(groups, result.getError());
        });
    }

    private static List<ReceiverItem> users(List<ReceiverResultModel.User> users) {
        List<ReceiverItem> items = new ArrayList<>();
        for (ReceiverResultModel.User user : orEmpty(users)) {
            // The server's user name fills the receiver's id slot, and avatar and photo are left
            // null.
            items.add(new ReceiverItem(user.getName(), user.getFirstName(), user.getLastName(),
                    user.getMiddleName(), null, null));
        }
        return items;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    public static final class Params {
    }
}
