/*
 * Builds the marks, marks-page and final grades presenters from the app graph's providers,
 * creating fresh repositories, mappers and use cases on every call. Each presenter passes through
 * withBase, which sets its disposables, analytics and error handler before it is returned. The
 * static helpers need only an activity and serve the fragment injectors rather than the
 * presenters.
 */
package app.di;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import app.mapper.PeriodLabelMapper;
import app.data.MarksRepository;
import app.data.PeriodRepository;
import app.data.StudentRepository;
import app.snackbar.SnackbarDelegate;
import app.ui.common.ItemIndexFinder;
import app.ui.common.TooltipGravityHelper;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.finalgrades.presenter.FinalGradesPresenter;
import com.tornetra.client.feature.marks.presenter.MarksPresenter;
import com.tornetra.client.feature.marksPage.presenter.MarksPagePresenter;

import dates.DateParser;

import mapper.MarksMapper;
import mapper.PeriodMapper;
import mapper.StudentMapper;

import marksdomain.GetMarksUseCase;

import app.rx.AppSchedulers;

import usecase.GetFinalGradesUseCase;
import usecase.ObserveStudentsUseCase;

/**
 * What the marks and final grades screens are built from, joined from the app graph's shared
 * parts: the presenters (each with the base fields the app's presenter factories set), the
 * snackbar and the tooltip placement of the hosting activity.
 */
final class MarksGraph {

    private final DaggerAppGraph graph;

    MarksGraph(DaggerAppGraph graph) {
        this.graph = graph;
    }

    MarksPresenter marksPresenter() {
        // One period repository is shared by the students use case and the presenter itself.
        PeriodRepository periods = periodRepository();
        return withBase(new MarksPresenter(
                new ObserveStudentsUseCase(new StudentRepository(graph.databaseProvider.get().studentDao(), new StudentMapper()), periods),
                periods, periodLabelMapper(), graph.selectionStateProvider.get(), new ItemIndexFinder()));
    }

    MarksPagePresenter marksPagePresenter() {
        // The same MarksMapper instance serves both the repository and the page presenter.
        MarksMapper marksMapper = new MarksMapper();
        return withBase(new MarksPagePresenter(new GetMarksUseCase(
                new MarksRepository(graph.coreAppApiProvider.get(), graph.databaseProvider.get().marksDao(), marksMapper),
                graph.selectionStateProvider.get()), marksMapper));
    }

    FinalGradesPresenter finalGradesPresenter() {
        // The final grades use case gets only the remote API and no database DAO, and each
        // presenter gets its own AppSchedulers.
        return withBase(new FinalGradesPresenter(new AppSchedulers(),
                new GetFinalGradesUseCase(graph.coreAppApiProvider.get()), graph.selectionStateProvider.get(),
                periodLabelMapper(), new ItemIndexFinder()));
    }

    /**
     * Snackbars attach to the activity's content view.
     */
    static SnackbarDelegate snackbarDelegate(Activity activity) {
        View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return new SnackbarDelegate(root);
    }

    static TooltipGravityHelper tooltipGravityHelper(Activity activity) {
        // Width and height in pixels from the current display metrics, for example 1080 and 2340,
        // become the Point's x and y.
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new TooltipGravityHelper(new Point(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * A fresh repository over the remote API and the period table is built on each call.
     */
    private PeriodRepository periodRepository() {
        return new PeriodRepository(graph.coreAppApiProvider.get(), graph.databaseProvider.get().periodDao(),
                new PeriodMapper());
    }

    private PeriodLabelMapper periodLabelMapper() {
        return new PeriodLabelMapper(new DateParser());
    }

    private <P extends BasePresenter<?>> P withBase(P presenter) {
        presenter.disposables = graph.disposableProvider.get();
        presenter.analytics = graph.analyticsProvider.get();
        // A new AuthGraph is made on each call, and its provider supplies the handler for this
        // presenter.
        presenter.errorHandler = new AuthGraph(graph).errorHandlerProvider.get();
        return presenter;
    }
}
