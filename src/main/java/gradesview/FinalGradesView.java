package gradesview;

import app.view.MessageView;

import java.util.List;

import model.FinalGradeItem;

import moxy.MvpView;

/**
 * The final grades screen: the students to choose from and the chosen student's grades table.
 */
public interface FinalGradesView extends MvpView, MessageView {

    void showLoading();

    void hideLoading();

    void showStudents(List items, int position);

    void showGrade(FinalGradeItem item);
}
