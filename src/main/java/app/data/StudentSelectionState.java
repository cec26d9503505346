/*
 * Holds the current student, period and week selection in memory; an empty string means nothing is
 * selected. The three values form a chain: choosing a different student clears period and week,
 * choosing a different period clears week, and setting the same value again changes nothing.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

import repository.LocalStateRepository;

public final class StudentSelectionState implements LocalStateRepository {

    public String studentId = "";
    public String periodName = "";
    public String weekName = "";

    @Override
    public void setStudentId(String studentId) {
        Intrinsics.checkNotNullParameter(studentId, "studentId");

        if (!Intrinsics.areEqual(this.studentId, studentId)) {
            this.studentId = studentId;
            this.periodName = "";
            this.weekName = "";
        }
    }

    @Override
    public void setPeriodName(String periodName) {
        Intrinsics.checkNotNullParameter(periodName, "periodName");

        // Example: with period p and week w, setPeriodName(p) keeps w, while setPeriodName(q)
        // stores q and clears the week.
        if (!Intrinsics.areEqual(this.periodName, periodName)) {
            this.periodName = periodName;
            this.weekName = "";
        }
    }

    @Override
    public void clear() {
        this.periodName = "";
        this.studentId = "";
        this.weekName = "";
    }

    @Override
    public String getPeriodName() {
        return this.periodName;
    }

    @Override
    public String getStudentId() {
        return this.studentId;
    }

    @Override
    public String getWeekName() {
        return this.weekName;
    }

    @Override
    public void setWeekAndPeriod(String weekName, String periodName) {
        Intrinsics.checkNotNullParameter(weekName, "weekName");
        Intrinsics.checkNotNullParameter(periodName, "periodName");

        // Both values are set directly without the clearing rules, so a week and its period are
        // stored together even if the period changed.
        this.weekName = weekName;
        this.periodName = periodName;
    }
}
