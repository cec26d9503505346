/*
 * Shows the final grades screen and forwards user actions to FinalGradesPresenter, which Moxy
 * builds through createPresenter and the injected provider. onViewCreated wires the spinner
 * adapter, pull-to-refresh, the retry button and spinner picks. The presenter answers through
 * showLoading, hideLoading, showStudents, showGrade, showMessage and onError. studentPosition is
 * shared between showStudents and the spinner stream, so only picks the user makes reach
 * selectGrade.
 */
package com.tornetra.client.feature.finalgrades.view;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.binding.FragmentFinalGradesBinding;
import app.extensions.SpinnerUtils;
import app.extensions.ViewUtils;
import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;
import app.ui.ViewClickObservables;

import com.tornetra.client.feature.finalgrades.presenter.FinalGradesPresenter;

import gradesview.FinalGradesView;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Provider;

import model.FinalGradeItem;

import moxy.presenter.InjectPresenter;

import ru.tornetra.kursk.R;

import spinner.StudentsSpinnerAdapter;

/**
 * Final grades: a students spinner over the chosen student's grades table. Pull-to-refresh and
 * the retry button load the grades again.
 */
public final class FinalGradesFragment extends BaseFragment implements FinalGradesView {

    /**
     * Must be set before Moxy asks for the presenter, since createPresenter reads it.
     */
    public Provider<FinalGradesPresenter> providerPresenter;
    public StudentsSpinnerAdapter studentsSpinnerAdapter;
    public SnackbarDelegate snackbarDelegate;
    @InjectPresenter
    public FinalGradesPresenter presenter;

    /**
     * The student shown; -1 until the presenter names one. A spinner pick of another student goes
     * to the presenter.
     */
    public int studentPosition = -1;
    /**
     * Inflated on the first getBinding call and kept for the fragment's life.
     */
    private FragmentFinalGradesBinding binding;

    public final FinalGradesPresenter createPresenter() {
        return providerPresenter.get();
    }

    @Override
    public FragmentFinalGradesBinding getBinding() {
        if (binding == null) {
            binding = FragmentFinalGradesBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    public int getTitleRes() {
        return R.string.final_grades;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentFinalGradesBinding binding = getBinding();
        binding.spinnerContainer.spStudents.setAdapter(studentsSpinnerAdapter);
        binding.layoutRefresh.setOnRefreshListener(() -> presenter.loadFinalGrades());
        getDisposables().add(ViewClickObservables.viewClicks(binding.tryToRefresh)
                .subscribe(click -> presenter.loadFinalGrades()));
        Observable<Integer> picks = ViewClickObservables.spinnerSelections(binding.spinnerContainer.spStudents);
        // The spinner also reports selections made in code, for instance the setSelection in
        // showStudents. Those match studentPosition and are dropped, so the presenter is not asked
        // to select again. Example: after showStudents(items, 2), an echoed 2 is filtered out,
        // while a user pick of 0 passes through.
        getDisposables().add(picks.filter(position -> position != studentPosition).subscribe(position -> {
            studentPosition = position;
            presenter.selectGrade(position);
        }));
    }

    @Override
    public void showLoading() {
        getBinding().layoutRefresh.setRefreshing(true);
        // A new load hides the empty or error message until a grade or error arrives.
        ViewUtils.setVisible(getBinding().emptyListContainer, false);
    }

    @Override
    public void hideLoading() {
        getBinding().layoutRefresh.setRefreshing(false);
    }

    @Override
    public void showStudents(List items, int position) {
        // Set before setSelection below, so the selection event it fires is filtered out in
        // onViewCreated.
        studentPosition = position;
        studentsSpinnerAdapter.setItems(items);
        SpinnerUtils.setItemCount(getBinding().spinnerContainer.spStudents, studentsSpinnerAdapter.getCount());
        SpinnerUtils.setSelection(getBinding().spinnerContainer.spStudents, position, false);
    }

    @Override
    public void showGrade(FinalGradeItem item) {
        getBinding().finalGradesTableView.setGrade(item);
        // The shared message view is also used by onError, so its text is reset on every grade.
        getBinding().emptyListMessage.setText(R.string.final_grades_empty);
        ViewUtils.setVisible(getBinding().emptyListContainer, item.isEmpty());
    }

    @Override
    public void showMessage(MessageType type, String text) {
        snackbarDelegate.show(type, text);
    }

    /**
     * A failed load says so and offers the retry button while no table is shown.
     */
    @Override
    public void onError() {
        getBinding().emptyListMessage.setText(R.string.error_unable_load_data);
        // The retry container is shown only when the table has no children. After a failed
        // refresh, a table from an earlier load stays and the container stays hidden.
        ViewUtils.setVisible(getBinding().emptyListContainer, getBinding().finalGradesTableView.getChildCount() == 0);
    }
}
