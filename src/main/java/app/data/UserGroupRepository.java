/*
 * Loads receiver groups from the API, stores them through the DAO and returns them wrapped in a
 * ScheduleResult. If any step in that chain fails, it falls back to the stored groups. On success
 * the data goes from the response to entities, then to the database insert, then to models, so the
 * returned models come from the entities that were stored. On failure, fallbackGroups reads the
 * stored entities and either returns them with the error attached or, when there are none, fails
 * with the original error.
 */
package app.data;

import app.api.CoreAppApi;

import com.tornetra.data.model.ReceiverResultModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import app.db.UserGroupDao;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.mapper.GroupMapper;

import app.model.ScheduleResult;

import repository.UserGroupRepositoryContract;

public final class UserGroupRepository implements UserGroupRepositoryContract {

    public final CoreAppApi api;
    public final UserGroupDao userGroupDao;
    public final GroupMapper mapperGroup;

    public UserGroupRepository(CoreAppApi api, UserGroupDao userGroupDao, GroupMapper mapperGroup) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(userGroupDao, "userGroupDao");
        Intrinsics.checkNotNullParameter(mapperGroup, "mapperGroup");

        this.api = api;
        this.userGroupDao = userGroupDao;
        this.mapperGroup = mapperGroup;
    }

    @Override
    public Single getGroups() {
        Single singleGroup = this.api.getReceiverGroups();
        Single modelSingle = singleGroup.map(new Function<Response, List>() {
            @Override
            public List apply(Response it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The result is cast to ReceiverResultModel; an answer of another shape throws,
                // and onErrorResumeNext below turns that into the cache fallback.
                List list = ((ReceiverResultModel) ((ApiResponse) it.getResponse()).getResult()).getGroups();
                return list;
            }
        });

        Single dataModelSingle = modelSingle.map(new Function<List, List>() {
            @Override
            public List apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List mapper = mapperGroup.mapToEntities(it);
                return mapper;
            }
        });

        // The insert runs as a side effect before the models are built. If insertGroups throws,
        // the Single errors, and the fallback replaces the freshly fetched groups.
        Single dbModelSingle = dataModelSingle.doOnSuccess(new Consumer<List>() {
            @Override
            public void accept(List list) {
                UserGroupDao userGroupDao = UserGroupRepository.this.userGroupDao;
                Intrinsics.checkNotNull(list);
                userGroupDao.insertGroups(list);
            }
        });

        Single updatedSingle = dbModelSingle.map(new Function<List, ScheduleResult>() {
            @Override
            public ScheduleResult apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List mapper = mapperGroup.mapToModels(it);
                return new ScheduleResult(mapper, null, 2, null);
            }
        });

        // Any upstream error, whether from the network call, the casts, the mapping or the insert,
        // is replaced by the fallback Single. The error is passed to it so it can be returned
        // alongside cached data.
        Single resultSingle = updatedSingle.onErrorResumeNext(new Function<Throwable, SingleSource>() {
            @Override
            public SingleSource apply(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return fallbackGroups(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(resultSingle, "onErrorResumeNext(...)");
        return resultSingle;
    }

    // Serves cached groups along with the original error; fails with it when the cache is empty.
    public final Single fallbackGroups(Throwable err) {
        Single cachedGroups = this.userGroupDao.getGroups();

        Single cachedModels = cachedGroups.map(new Function<List, List>() {
            @Override
            public List apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                List mapper = mapperGroup.mapToModels(it);
                return mapper;
            }
        });

        Single fallbackResult = cachedModels.flatMap(new Function<List, SingleSource>() {
            @Override
            public SingleSource apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An empty cache leaves nothing to show, so the original error is emitted again;
                // an error from the DAO read itself passes through unchanged. Example: three
                // cached groups give a ScheduleResult holding those three models and err.
                if (it.isEmpty()) {
                    return Single.error(err);
                }
                return Single.just(new ScheduleResult(it, err));
            }
        });
        Intrinsics.checkNotNullExpressionValue(fallbackResult, "flatMap(...)");
        return fallbackResult;
    }
}
