/*
 * Converts stored periods into PeriodModels with Date bounds, and converts network periods into
 * stored periods tagged with the student id. Both list methods keep the input order.
 */
package mapper;

import com.tornetra.data.model.PeriodNwModel;

import entity.Period;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import model.PeriodModel;

public final class PeriodMapper {

    @Inject
    public PeriodMapper() {
    }

    public PeriodModel mapToModel(Period period) {
        // new Date(long) reads each bound as milliseconds since the epoch, so a bound stored as 0
        // becomes the epoch itself.
        return new PeriodModel(period.getId(), period.getName(), new Date(period.getStartDate()),
                new Date(period.getEndDate()));
    }

    public List<PeriodModel> mapToModels(List<Period> periods) {
        List<PeriodModel> models = new ArrayList<>(periods.size());
        for (Period period : periods) {
            models.add(mapToModel(period));
        }
        return models;
    }

    /**
     * Tags the student's periods with the student id; a missing bound becomes 0.
     */
    public List<Period> mapToEntities(String studentId, List<PeriodNwModel> periods) {
        List<Period> entities = new ArrayList<>();
        // A null list gives an empty, modifiable list rather than null.
        if (periods == null) {
            return entities;
        }
        for (PeriodNwModel period : periods) {
            Long start = period.getStartDate();
            Long end = period.getEndDate();
            // For a start of null and an end of 1000, the stored period gets 0 and 1000.
            entities.add(new Period(studentId, period.getId(), period.getName(), start == null ? 0L : start,
                    end == null ? 0L : end));
        }
        return entities;
    }
}
