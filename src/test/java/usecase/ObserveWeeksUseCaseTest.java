package usecase;

import static org.junit.Assert.assertEquals;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import model.PeriodModel;
import model.Week;

import org.junit.Test;

import repository.LocalStateRepository;
import repository.PeriodRepositoryContract;

public class ObserveWeeksUseCaseTest {

    @Test
    public void selectedStudentsPeriodsBecomeMondayToSundayWeeks() {
        // Tuesday 2024-11-05 to Wednesday 2024-11-13: the weeks of 4 and 11 November.
        PeriodModel period = new PeriodModel("p2", "2 четверть", day(2024, 11, 5), day(2024, 11, 13));
        PeriodRepositoryContract periods = new PeriodRepositoryContract() {
            @Override
            public Single<PeriodModel> getPeriod(String studentId, String periodName) {
                return Single.never();
            }

            @Override
            public Observable<List<PeriodModel>> getPeriods(String studentId) {
                return Observable.just("s2".equals(studentId)
                        ? Collections.singletonList(period) : Collections.emptyList());
            }

            @Override
            public Completable syncPeriods() {
                return Completable.complete();
            }
        };

        List<Week> weeks = new ObserveWeeksUseCase(selected("s2"), periods)
                .execute(new ObserveWeeksUseCase.ObserveWeeksRequest()).blockingFirst();

        assertEquals(2, weeks.size());
        assertEquals("20241104-20241110", weeks.get(0).getId());
        assertEquals("04.11–10.11", weeks.get(0).getName());
        assertEquals(day(2024, 11, 4), weeks.get(0).getStartDate());
        assertEquals(day(2024, 11, 18).getTime() - 1, weeks.get(1).getEndDate().getTime());
        assertEquals(Arrays.asList(), new ObserveWeeksUseCase(selected("s1"), periods)
                .execute(new ObserveWeeksUseCase.ObserveWeeksRequest()).blockingFirst());
    }

    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    private static LocalStateRepository selected(String studentId) {
        return new LocalStateRepository() {
            @Override
            public void setStudentId(String id) {
            }

            @Override
            public String getStudentId() {
                return studentId;
            }

            @Override
            public void setPeriodName(String periodName) {
            }

            @Override
            public String getPeriodName() {
                return "";
            }

            @Override
            public String getWeekName() {
                return "";
            }

            @Override
            public void setWeekAndPeriod(String weekName, String periodName) {
            }

            @Override
            public void clear() {
            }
        };
    }
}
