/*
 * Fetches the final grades of all the user's students from the API and reshapes them into one
 * table per student. Rows are subjects, columns are the server's periods in their given order, and
 * cells are grade values. The error passed into the result is null.
 */
package usecase;

import app.api.CoreAppApi;
import app.model.ScheduleResult;

import com.tornetra.data.model.grades.FinalGradesNwModel;
import com.tornetra.data.model.response.ApiResponse;

import entity.StudentFinalGrade;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import model.Student;

/**
 * The final grades of every student of the user, each as a table of subjects (in the order the
 * server first names them) by the school's periods.
 */
public final class GetFinalGradesUseCase {

    private final CoreAppApi api;

    public GetFinalGradesUseCase(CoreAppApi api) {
        this.api = api;
    }

    public Single<ScheduleResult> execute(Params params) {
        return api.getFinalGrades()
                .map(response -> new ScheduleResult(toStudentGrades(
                        (FinalGradesNwModel) ((ApiResponse) response.getResponse()).getResult()), null));
    }

    static List<StudentFinalGrade> toStudentGrades(FinalGradesNwModel model) {
        // Column order comes from this list, and each period's name sits at the same index in
        // periodNames, so the names line up with every subject's cells.
        List<String> periodIds = new ArrayList<>();
        List<String> periodNames = new ArrayList<>();
        if (model.getPeriods() != null) {
            for (FinalGradesNwModel.Period period : model.getPeriods()) {
                periodIds.add(period.getId());
                periodNames.add(period.getName());
            }
        }
        List<StudentFinalGrade> result = new ArrayList<>();
        if (model.getStudents() == null) {
            return result;
        }
        for (FinalGradesNwModel.Student student : model.getStudents()) {
            Map<String, String[]> bySubject = new LinkedHashMap<>();
            if (student.getGrades() != null) {
                for (FinalGradesNwModel.Grade grade : student.getGrades()) {
                    // A grade whose period is not among the listed periods has no column and is
                    // dropped. With no periods at all, every grade is dropped and each student
                    // gets an empty table.
                    int column = periodIds.indexOf(grade.getPeriod());
                    if (column != -1) {
                        // A subject's row is created on its first grade, with one null cell per
                        // period. For example, with three periods and a grade in the second, the
                        // row is [null, value, null]. A second grade for the same subject and
                        // period overwrites the first.
                        bySubject.computeIfAbsent(grade.getSubject(), key -> new String[periodIds.size()])[column] =
                                grade.getValue();
                    }
                }
            }
            List<StudentFinalGrade.Subject> subjects = new ArrayList<>();
            for (Map.Entry<String, String[]> entry : bySubject.entrySet()) {
                subjects.add(new StudentFinalGrade.Subject(entry.getKey(), java.util.Arrays.asList(entry.getValue())));
            }
            result.add(new StudentFinalGrade(new Student(student.getStudentId(), student.getFirstName(),
                    student.getLastName(), student.getMiddleName(), student.getClassName()),
                    new StudentFinalGrade.Grade(periodNames, subjects)));
        }
        return result;
    }

    public static final class Params {
    }
}
