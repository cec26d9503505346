package app.usecase;

import app.model.ScheduleResult;

import com.tornetra.data.model.DiaryDayNwModel;

import io.reactivex.Maybe;

import java.util.List;

/**
 * The diary days of the selected student for one week; empty when no student is selected.
 */
public interface GetDiaryUseCase {

    Maybe<ScheduleResult<List<DiaryDayNwModel>>> execute(DiaryRequest request);

    final class DiaryRequest {
        private final String weekPeriod;

        /**
         * @param weekPeriod the week's days as the server takes them, "yyyyMMdd-yyyyMMdd"
         */
        public DiaryRequest(String weekPeriod) {
            this.weekPeriod = weekPeriod;
        }

        public String getWeekPeriod() {
            return weekPeriod;
        }
    }
}
