package repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import model.PeriodModel;

/**
 * The study periods of each student: read from the local store, brought up to date by syncPeriods.
 */
public interface PeriodRepositoryContract {

    Single<PeriodModel> getPeriod(String studentId, String periodName);

    /**
     * Emits the student's periods in start order, again after every change.
     */
    Observable<List<PeriodModel>> getPeriods(String studentId);

    /**
     * Loads the periods of every student of the user from the server and stores them.
     */
    Completable syncPeriods();
}
