package usecase;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import model.PeriodModel;
import model.Week;

import repository.LocalStateRepository;
import repository.PeriodRepositoryContract;

/**
 * The Monday-to-Sunday weeks of the selected student's stored periods, again after every change
 * of the periods.
 */
public final class ObserveWeeksUseCase {

    private final LocalStateRepository localStateRepository;
    private final PeriodRepositoryContract periodRepository;

    @Inject
    public ObserveWeeksUseCase(LocalStateRepository localStateRepository,
            PeriodRepositoryContract periodRepository) {
        this.localStateRepository = localStateRepository;
        this.periodRepository = periodRepository;
    }

    /**
     * The selected student is read on subscription, so a student saved just before subscribing
     * is the one whose weeks come.
     */
    public Observable<List<Week>> execute(ObserveWeeksRequest request) {
        return Observable.defer(() -> periodRepository.getPeriods(localStateRepository.getStudentId()))
                .map(ObserveWeeksUseCase::toWeeks);
    }

    /**
     * Every week that touches a period, in period order; a week shared by two periods comes once.
     * A period without bounds (stored as 0) has no weeks.
     */
    static List<Week> toWeeks(List<PeriodModel> periods) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        SimpleDateFormat nameFormat = new SimpleDateFormat("dd.MM", Locale.ROOT);
        List<Week> weeks = new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        for (PeriodModel period : periods) {
            if (period.getStartDate().getTime() == 0 || period.getEndDate().getTime() == 0) {
                continue;
            }
            Calendar monday = Calendar.getInstance();
            monday.setTime(period.getStartDate());
            monday.set(Calendar.HOUR_OF_DAY, 0);
            monday.set(Calendar.MINUTE, 0);
            monday.set(Calendar.SECOND, 0);
            monday.set(Calendar.MILLISECOND, 0);
            // Back to the Monday of the first day's week (Sunday is the week's last day).
            monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            while (!monday.getTime().after(period.getEndDate())) {
                Calendar sunday = (Calendar) monday.clone();
                sunday.add(Calendar.DAY_OF_MONTH, 6);
                Calendar nextMonday = (Calendar) monday.clone();
                nextMonday.add(Calendar.DAY_OF_MONTH, 7);
                String id = dayFormat.format(monday.getTime()) + "-" + dayFormat.format(sunday.getTime());
                if (ids.add(id)) {
                    weeks.add(new Week(id,
                            nameFormat.format(monday.getTime()) + "–" + nameFormat.format(sunday.getTime()),
                            monday.getTime(), new Date(nextMonday.getTimeInMillis() - 1)));
                }
                monday = nextMonday;
            }
        }
        return weeks;
    }

    public static final class ObserveWeeksRequest {
    }
}
