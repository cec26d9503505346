/*
 * Reads a student's periods from the local DAO as models and refreshes them from the remote API.
 * getPeriod and getPeriods convert Period entities through PeriodMapper, and getPeriods sorts the
 * entities by sort key before converting them. syncPeriods fetches students with their periods
 * and, for each one, writes a Student row and then that student's period entities. It reports only
 * completion or failure.
 */
package app.data;

import app.api.CoreAppApi;

import com.tornetra.data.model.StudentNwPeriod;
import com.tornetra.data.model.StudentsNwPeriod;
import com.tornetra.data.model.response.ApiResponse;
import com.tornetra.data.model.response.Response;

import dao.PeriodDao;

import entity.Period;
import entity.Student;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import mapper.PeriodMapper;

import model.PeriodModel;

import repository.PeriodRepositoryContract;

import kotlin.comparisons.ComparisonsKt;

public final class PeriodRepository implements PeriodRepositoryContract {

    public final CoreAppApi api;
    public final PeriodDao periodDao;
    public final PeriodMapper periodMapper;

    /**
     * Each dependency is checked with checkNotNullParameter, so a null argument throws here at
     * construction rather than on first use.
     */
    public PeriodRepository(CoreAppApi api, PeriodDao periodDao, PeriodMapper periodMapper) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(periodDao, "periodDao");
        Intrinsics.checkNotNullParameter(periodMapper, "periodMapper");

        this.api = api;
        this.periodDao = periodDao;
        this.periodMapper = periodMapper;
    }

    @Override
    public Single getPeriod(String studentId, String periodName) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");
        Intrinsics.checkNotNullParameter(periodName, "periodName");

        // Only the single entity from the DAO is converted, so a DAO error reaches the caller
        // unchanged.
        Single single = this.periodDao.getPeriod(studentId, periodName);

        Single mappedSingle = single.map(new Function<Period, PeriodModel>() {
            @Override
            public PeriodModel apply(Period it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return PeriodRepository.this.periodMapper.mapToModel(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(mappedSingle, "map(...)");

        return mappedSingle;
    }

    @Override
    public Observable getPeriods(String studentId) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");

        // The DAO Flowable can emit more than one list; each emitted list is sorted and mapped on
        // its own.
        Flowable singlePeriodList = this.periodDao.getPeriods(studentId);

        // Sorting has to come before mapping because sortPeriods casts each element to the Period
        // entity to read getSortKey.
        Flowable sortedSingle = singlePeriodList.map(new Function<List, List>() {
            @Override
            public List apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return sortPeriods(it);
            }
        });

        Flowable mappedModelsSingle = sortedSingle.map(new Function<List, List>() {
            @Override
            public List apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return PeriodRepository.this.periodMapper.mapToModels(it);
            }
        });

        Observable observable = mappedModelsSingle.toObservable();
        Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
        return observable;
    }

    @Override
    public Completable syncPeriods() {
        // The arguments are fixed values. The answer is unwrapped from Response to ApiResponse to
        // a StudentsNwPeriod, and that result's student list is used.
        Single apiPeriodsSingle = this.api.getStudentPeriods(CollectionsKt.emptyList(), true, true);

        Single periodsSingle = apiPeriodsSingle.map(new Function<Response, List>() {
            @Override
            public List apply(Response it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return ((StudentsNwPeriod) ((ApiResponse) it.getResponse()).getResult()).getStudents();
            }
        });

        // Flattening turns the one list into a stream of StudentNwPeriod items, so each student is
        // saved separately. An empty list emits nothing, and the Completable simply completes.
        Observable periodsObservable = periodsSingle.flattenAsObservable(new Function<List, Iterable>() {
            @Override
            public Iterable apply(List it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return (Iterable) it;
            }
        });

        // The answer also names each student and the class: that is what fills the students table.
        periodsObservable = periodsObservable.doOnNext(new Consumer<StudentNwPeriod>() {
            @Override
            public void accept(StudentNwPeriod it) {
                PeriodRepository.this.periodDao.insertStudent(new Student(it.getStudentId(), it.getFirstName(),
                        it.getLastName(), it.getMiddleName(), it.getClassName()));
            }
        });
        // Periods become entities keyed by the student's own id. Because the doOnNext above runs
        // first for the same item, the student row is written before its periods.
        Observable studentsObservable = periodsObservable.map(new Function<StudentNwPeriod, List>() {
            @Override
            public List apply(StudentNwPeriod it) {
                Intrinsics.checkNotNullParameter(it, "it");

                return PeriodRepository.this.periodMapper.mapToEntities(it.getStudentId(), it.getPeriods());
            }
        });

        // insertPeriods runs once per student with that student's batch. An exception here or in
        // any earlier step errors the stream, and later students are not processed.
        Observable saveStep = studentsObservable.doOnNext(new Consumer<List>() {
            @Override
            public void accept(List list) {
                PeriodDao periodDao = PeriodRepository.this.periodDao;
                Intrinsics.checkNotNull(list);

                periodDao.insertPeriods(list);
            }
        });

        // The lists are discarded, so callers learn only that every write finished or that a step
        // failed. No DAO write happens until the Completable is subscribed.
        Completable completable = saveStep.ignoreElements();
        Intrinsics.checkNotNullExpressionValue(completable, "ignoreElements(...)");
        return completable;
    }

    // Sorts periods by their sort key.
    public final List sortPeriods(List list) {
        Iterable iterable = (Iterable) list;
        Comparator comparator = ComparisonsKt.nullsLast(ComparisonsKt.naturalOrder());

        return CollectionsKt.sortedWith(iterable, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
                return comparator.compare(((Period) a).getSortKey(), ((Period) b).getSortKey());
            }
        });
    }
}
