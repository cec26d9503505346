/*
 * Fetches a student's diary days from the remote API, saves them through the DAO and returns them
 * as models in a ScheduleResult, falling back to cached rows when the chain fails. getDiaries
 * builds each step as a function object and chains them on the API Single. loadCachedDiaries,
 * filterByRange and parseRange form the fallback path, which reads the DAO and keeps only days
 * inside the requested range. The mapper is used twice: to entities before saving, and to models
 * at the very end, so both paths reach the caller in the same form.
 */
package app.data;

import app.api.CoreAppApi;

import com.tornetra.data.model.DiaryDaysNwModel;
import com.tornetra.data.model.DiaryStudentNwModel;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import dao.DiaryDao;

import domain.DiaryGateway;

import entity.DiaryDayEntity;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import mapper.DiaryMapper;

import app.model.ScheduleResult;

public final class DiaryRepository implements DiaryGateway {
    public final CoreAppApi api;
    public final DiaryDao dao;
    public final DiaryMapper diaryMapper;

    public DiaryRepository(CoreAppApi api, DiaryDao dao, DiaryMapper diaryMapper) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(diaryMapper, "diaryMapper");
        this.api = api;
        this.dao = dao;
        this.diaryMapper = diaryMapper;
    }

    /**
     * Any error raised before onErrorResumeNext switches to the cache, whether it comes from the
     * request, a cast during extraction, the mapper or the DAO insert. The final toModels step
     * runs on whichever ScheduleResult comes out, so its data must hold entities on both paths.
     */
    @Override
    public Single getDiaries(final String studentId, final String days) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        Intrinsics.checkNotNullParameter(days, "days");
        Function1 extractDays = new Function1<Response, List>() {
            @Override
            public final List invoke(Response it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The casts assume the response wraps an ApiResponse whose result is a
                // DiaryStudentNwModel; a mismatch throws ClassCastException, which leads to the
                // cache fallback.
                HashMap students = ((DiaryStudentNwModel) ((ApiResponse) it.getResponse()).getResult()).getStudents();
                if (students != null) {
                    DiaryDaysNwModel diaryDaysNwModel = (DiaryDaysNwModel) students.get(studentId);
                    if (diaryDaysNwModel != null) {
                        HashMap dayMap = diaryDaysNwModel.getDays();
                        if (dayMap != null) {
                            Collection values = dayMap.values();
                            if (values != null) {
                                List dayList = CollectionsKt.toList(values);
                                if (dayList != null) {
                                    return dayList;
                                }
                            }
                        }
                    }
                }
                // A missing student, day map or value collection yields an empty list rather than
                // an error. An empty response is therefore saved and returned as an empty success,
                // and the cache is never consulted.
                return CollectionsKt.emptyList();
            }
        };
        Function1 toEntities = new Function1<List, List>() {
            @Override
            public final List invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return DiaryRepository.this.diaryMapper.toEntities(it, studentId);
            }
        };
        // Runs as a doOnSuccess side effect, so the same entity list continues downstream
        // unchanged after the insert.
        Function1 saveEntities = new Function1<List, Unit>() {
            @Override
            public final Unit invoke(List diaryTitles) {
                DiaryDao diaryDao = DiaryRepository.this.dao;
                Intrinsics.checkNotNull(diaryTitles);
                diaryDao.insert(diaryTitles);
                return Unit.INSTANCE;
            }
        };
        Function1 wrapList = WrapDiaryListMapper.INSTANCE;
        Function1 loadCached = new Function1<Throwable, SingleSource>() {
            @Override
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return DiaryRepository.this.loadCachedDiaries(it, studentId, days);
            }
        };
        Function1 toModels = new Function1<ScheduleResult, ScheduleResult>() {
            @Override
            public final ScheduleResult invoke(ScheduleResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return new ScheduleResult(DiaryRepository.this.diaryMapper.toModels((List) it.getData()), it.getError());
            }
        };
        // The value 4 leaves the call's third parameter, after studentId and days, at its default.
        Single single = CoreAppApi.DefaultImpls.getDiary$default(this.api, studentId, days, null, 4, null);
        return single.map(o -> extractDays.invoke(o))
                .map(o -> toEntities.invoke(o))
                .doOnSuccess(o -> saveEntities.invoke(o))
                .map(o -> wrapList.invoke(o))
                .onErrorResumeNext(o -> loadCached.invoke(o))
                .map(o -> toModels.invoke(o));
    }

    /**
     * Keeps the entries whose numeric date lies within the inclusive "from-to" range given by days.
     */
    public final List filterByRange(List list, String days) {
        // Example: days "3-8" gives bounds 3 and 8, so entries dated "3" and "8" are kept and "9"
        // is dropped.
        Pair parseRange = parseRange(days);
        int intValue = ((Number) parseRange.component1()).intValue();
        int intValue2 = ((Number) parseRange.component2()).intValue();
        ArrayList filtered = new ArrayList<>();
        for (Object item : list) {
            // Each date must be a plain number; a non-numeric date throws NumberFormatException,
            // which fails the cached Single.
            long parseLong = Long.parseLong(((DiaryDayEntity) item).getDate());
            if (intValue <= parseLong && parseLong <= intValue2) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Splits "from-to" into two ints; a missing part becomes 0.
     */
    public final Pair parseRange(String daysPair) {
        // A limit of 0 places no cap on the number of parts, but only the first two are read, so
        // "1-2-3" gives (1, 2).
        List parts = StringsKt.split(daysPair, new String[]{"-"}, false, 0);
        String from;
        String to;
        // "7" gives (7, 0), a range that no positive date falls into. An empty string splits into
        // one empty part, and parseInt then throws NumberFormatException.
        return new Pair((from = (String) CollectionsKt.getOrNull(parts, 0)) != null ? Integer.parseInt(from) : 0,
                (to = (String) CollectionsKt.getOrNull(parts, 1)) != null ? Integer.parseInt(to) : 0);
    }

    /**
     * Falls back to the cached diary of the student; fails with the original error when nothing is cached.
     */
    public final Single loadCachedDiaries(final Throwable error, String studentId, final String days) {
        Single cached = this.dao.getByStudentId(studentId);
        Function1 filter = new Function1<List, List>() {
            @Override
            public final List invoke(List list) {
                Intrinsics.checkNotNullParameter(list, "list");
                return DiaryRepository.this.filterByRange(list, days);
            }
        };
        Function1 wrapCached = new Function1<List, SingleSource>() {
            @Override
            public final SingleSource invoke(List provide) {
                Intrinsics.checkNotNullParameter(provide, "it");
                // A non-empty cache still carries the original error inside the ScheduleResult, so
                // the failure stays visible next to the cached rows.
                return provide.isEmpty() ? Single.error(error) : Single.just(new ScheduleResult(provide, error));
            }
        };
        return cached.map(o -> filter.invoke(o))
                .flatMap(o -> wrapCached.invoke(o));
    }
}
