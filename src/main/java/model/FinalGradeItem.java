package model;

import entity.StudentFinalGrade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A student's final grades as the table shows them: the header (the subject column, then one
 * column per period) and one row per subject, with a dash where no grade was given.
 */
public final class FinalGradeItem {

    public static final Companion Companion = new Companion();

    public static final String NO_GRADE = "—";

    private final List<String> header;
    private final List<List<String>> rows;

    public FinalGradeItem(List<String> header, List<List<String>> rows) {
        this.header = Collections.unmodifiableList(header);
        this.rows = Collections.unmodifiableList(rows);
    }

    public List<String> getHeader() {
        return header;
    }

    public List<List<String>> getRows() {
        return rows;
    }

    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public static final class Companion {

        public FinalGradeItem from(StudentFinalGrade.Grade grade) {
            List<String> header = new ArrayList<>();
            header.add("Предмет");
            header.addAll(grade.getPeriods());
            List<List<String>> rows = new ArrayList<>();
            for (StudentFinalGrade.Subject subject : grade.getSubjects()) {
                List<String> row = new ArrayList<>();
                row.add(subject.getName());
                for (String value : subject.getValues()) {
                    row.add(value == null || value.isEmpty() ? NO_GRADE : value);
                }
                rows.add(row);
            }
            return new FinalGradeItem(header, rows);
        }
    }
}
