package repository;

/**
 * The student, period and week chosen on the screens; an empty string means none is chosen.
 */
public interface LocalStateRepository {

    void setStudentId(String studentId);

    String getStudentId();

    void setPeriodName(String periodName);

    String getPeriodName();

    String getWeekName();

    void setWeekAndPeriod(String weekName, String periodName);

    void clear();
}
