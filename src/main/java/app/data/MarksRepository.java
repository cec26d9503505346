/*
 * Loads a student's marks for a days string from the API, saves them through the DAO and returns
 * them as models in a ScheduleResult. When the chain fails, it switches to the cached marks for
 * the same student and days. getMarks chains unwrapping, extraction, entity mapping, saving and
 * wrapping on the API Single. extractStudentMarks turns missing data into an empty list.
 * loadCachedMarks maps cached rows to models itself, because here the network path converts to
 * models before wrapping.
 */
package app.data;

import app.api.CoreAppApi;

import com.tornetra.data.model.marks.StudentMarksNwModel;
import com.tornetra.data.model.marks.StudentsMarksNwModel;

import db.MarksDao;

import domain.MarksGateway;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mapper.MarksMapper;

import app.model.ScheduleResult;

public final class MarksRepository implements MarksGateway {
    public final CoreAppApi api;
    public final MarksDao dao;
    public final MarksMapper marksMapper;

    public MarksRepository(CoreAppApi api, MarksDao dao, MarksMapper marksMapper) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(marksMapper, "marksMapper");
        this.api = api;
        this.dao = dao;
        this.marksMapper = marksMapper;
    }

    /**
     * Errors from the request, the unwrap cast, the mapper or the insert all end in
     * loadCachedMarks. An empty marks list is not an error; it is saved and returned as an empty
     * result.
     */
    @Override
    public Single getMarks(final String studentId, final String days) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        Intrinsics.checkNotNullParameter(days, "days");
        Function1 unwrapResponse = StudentsMarksMapper.INSTANCE;
        Function1 extractMarks = new Function1<StudentsMarksNwModel, List>() {
            @Override
            public final List invoke(StudentsMarksNwModel it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return MarksRepository.this.extractStudentMarks(studentId, it);
            }
        };
        Function1 toEntities = new Function1<List, List>() {
            @Override
            public final List invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return MarksRepository.this.marksMapper.toEntities(it, studentId, days);
            }
        };
        // Runs in doOnSuccess, so the insert happens before wrapping and the entity list passes on
        // unchanged.
        Function1 saveEntities = new Function1<List, Unit>() {
            @Override
            public final Unit invoke(List list) {
                MarksDao marksDao = MarksRepository.this.dao;
                Intrinsics.checkNotNull(list);
                marksDao.insert(list);
                return Unit.INSTANCE;
            }
        };
        Function1 toResult = new Function1<List, ScheduleResult>() {
            @Override
            public final ScheduleResult invoke(List it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The value 2 leaves the second argument at its default; that is the slot the
                // cached path fills with the error.
                return new ScheduleResult(MarksRepository.this.marksMapper.toModels(it), null, 2, null);
            }
        };
        Function1 loadCached = new Function1<Throwable, SingleSource>() {
            @Override
            public final SingleSource invoke(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return MarksRepository.this.loadCachedMarks(studentId, days, it);
            }
        };
        Single single = this.api.getMarks(studentId, days);
        return single.map(o -> unwrapResponse.invoke(o))
                .map(o -> extractMarks.invoke(o))
                .map(o -> toEntities.invoke(o))
                .doOnSuccess(o -> saveEntities.invoke(o))
                .map(o -> toResult.invoke(o))
                .onErrorResumeNext(o -> loadCached.invoke(o));
    }

    /**
     * Returns the marks for studentId, or an empty list when the students map, the student's entry
     * or its marks list is null, so the result is never null.
     */
    public final List extractStudentMarks(String studentId, StudentsMarksNwModel studentsMarks) {
        List marks;
        Map students = studentsMarks.getStudents();
        if (students == null) {
            marks = null;
        } else {
            StudentMarksNwModel studentMarks = (StudentMarksNwModel) students.get(studentId);
            marks = studentMarks == null ? null : studentMarks.getMarks();
        }
        List list = marks;
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * Falls back to the cached marks; fails with the original error when nothing is cached.
     */
    public final Single loadCachedMarks(String studentId, String days, final Throwable error) {
        // The cache is queried with the same studentId and days that toEntities received, and no
        // range filtering is applied to the rows.
        Single cached = this.dao.getByStudentAndDays(studentId, days);
        Function1 toModels = new Function1<List, List>() {
            @Override
            public final List invoke(List list) {
                Intrinsics.checkNotNullParameter(list, "it");
                return MarksRepository.this.marksMapper.toModels(list);
            }
        };
        Function1 wrapCached = new Function1<List, SingleSource>() {
            @Override
            public final SingleSource invoke(List provide) {
                Intrinsics.checkNotNullParameter(provide, "it");
                // An empty cache fails with the original error; otherwise the models are returned
                // with that error attached.
                return provide.isEmpty() ? Single.error(error) : Single.just(new ScheduleResult(provide, error));
            }
        };
        return cached.map(o -> toModels.invoke(o))
                .flatMap(o -> wrapCached.invoke(o));
    }
}
