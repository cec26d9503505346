/*
 * Builds the diary screens' objects on demand from the app graph's providers, creating new
 * repositories, mappers and use cases on each call. diaryPresenter and diaryPagePresenter both
 * pass their presenter through base, which sets the fields shared by all presenters before it is
 * returned. The static helpers take the hosting activity and wrap its views and system services
 * for the fragment injectors.
 */
package app.di;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.di3.DiaryUseCaseModule;
import app.mapper.DiaryViewMapper;
import app.mapper.PeriodLabelMapper;
import app.data.DiaryRepository;
import app.data.PeriodRepository;
import app.data.ProfileRepositoryImpl;
import app.data.StudentRepository;
import app.snackbar.SnackbarDelegate;
import app.ui.common.ClipboardHelper;
import app.ui.common.ItemIndexFinder;
import app.ui.common.TooltipGravityHelper;
import app.usecase.GetDiaryUseCase;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.diary.presenter.DiaryPresenter;
import com.tornetra.client.feature.diaryPage.presenter.DiaryPagePresenter;

import dates.DateParser;

import mapper.DiaryMapper;
import mapper.PeriodMapper;
import mapper.StudentMapper;

import repository.AdRepository;

import usecase.ObserveStudentsUseCase;
import usecase.ObserveWeeksUseCase;

/**
 * The diary's providers over the app graph: its repositories, use cases, presenters and the
 * view helpers its fragments are given.
 */
final class DiaryGraph {

    private final DaggerAppGraph graph;

    DiaryGraph(DaggerAppGraph graph) {
        this.graph = graph;
    }

    StudentRepository studentRepository() {
        return new StudentRepository(graph.databaseProvider.get().studentDao(), new StudentMapper());
    }

    PeriodRepository periodRepository() {
        return new PeriodRepository(graph.coreAppApiProvider.get(), graph.databaseProvider.get().periodDao(), new PeriodMapper());
    }

    /**
     * Combines a DiaryRepository over the remote API and the diary table with the selection state
     * and a fresh student repository through DiaryUseCaseModule.
     */
    GetDiaryUseCase getDiaryUseCase() {
        DiaryRepository diaryRepository = new DiaryRepository(graph.coreAppApiProvider.get(),
                graph.databaseProvider.get().diaryDao(), new DiaryMapper());
        return new DiaryUseCaseModule().createDiaryUseCase(diaryRepository, graph.selectionStateProvider.get(),
                studentRepository(), new AdRepository() { });
    }

    DiaryPresenter diaryPresenter() {
        // One PeriodRepository feeds both observe use cases, so students and weeks read periods
        // through the same instance.
        PeriodRepository periods = periodRepository();
        // selectionStateProvider is read twice here; whether both reads return one object depends
        // on that provider.
        DiaryPresenter presenter = new DiaryPresenter(new ObserveStudentsUseCase(studentRepository(), periods),
                new ObserveWeeksUseCase(graph.selectionStateProvider.get(), periods),
                new PeriodLabelMapper(new DateParser()), graph.selectionStateProvider.get(), new ItemIndexFinder(),
                new ProfileRepositoryImpl(graph.coreAppApiProvider.get()));
        return base(presenter);
    }

    DiaryPagePresenter diaryPagePresenter() {
        // Each call gives the page presenter its own use case, repositories and view mapper.
        return base(new DiaryPagePresenter(graph.routerProvider.get(), getDiaryUseCase(), new DiaryViewMapper(new DateParser())));
    }

    /**
     * The base presenter's members; every presenter has its own error handler, which follows its view.
     */
    private <P extends BasePresenter<?>> P base(P presenter) {
        presenter.disposables = graph.disposableProvider.get();
        presenter.analytics = graph.analyticsProvider.get();
        // A new AuthGraph is made on every call, and its provider supplies the handler for this
        // presenter alone.
        presenter.errorHandler = new AuthGraph(graph).errorHandlerProvider.get();
        return presenter;
    }

    static SnackbarDelegate snackbarDelegate(Activity activity) {
        return new SnackbarDelegate(activity.findViewById(android.R.id.content));
    }

    static ClipboardHelper clipboardHelper(Activity activity) {
        // The clipboard helper gets its own snackbar delegate over the content view, built by
        // snackbarDelegate rather than shared with the fragment's.
        return new ClipboardHelper((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE),
                snackbarDelegate(activity));
    }

    static TooltipGravityHelper tooltipGravityHelper(Activity activity) {
        // The screen size in pixels from the current resources, for example 1080 wide by 2340
        // high, becomes the Point's x and y.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new TooltipGravityHelper(new Point(metrics.widthPixels, metrics.heightPixels));
    }
}
