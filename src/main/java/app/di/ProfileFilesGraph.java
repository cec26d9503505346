package app.di;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.domain.Interactor;
import app.mapper.PeriodLabelMapper;
import app.data.FileRepositoryImpl;
import app.data.PeriodRepository;
import app.data.ProfileRepositoryImpl;
import app.data.StudentRepository;
import app.snackbar.SnackbarDelegate;
import app.ui.common.ClipboardHelper;

import com.tornetra.client.base.BasePresenter;

import dates.DateParser;

import mapper.PeriodMapper;
import mapper.StudentMapper;

import repository.FileRepository;
import repository.ProfileRepository;

import usecase.ObserveStudentsUseCase;

/**
 * What the profile, extra menu section and file download screens need beyond the shared graph:
 * their repositories, use case, mapper and per-screen helpers.
 */
public final class ProfileFilesGraph {

    private final DaggerAppGraph graph;

    public ProfileFilesGraph(DaggerAppGraph graph) {
        this.graph = graph;
    }

    public ObserveStudentsUseCase observeStudentsUseCase() {
        return new ObserveStudentsUseCase(
                new StudentRepository(graph.databaseProvider.get().studentDao(), new StudentMapper()),
                new PeriodRepository(graph.coreAppApiProvider.get(), graph.databaseProvider.get().periodDao(),
                        new PeriodMapper()));
    }

    public PeriodLabelMapper studentsMapper() {
        return new PeriodLabelMapper(new DateParser());
    }

    public ProfileRepository profileRepository() {
        return new ProfileRepositoryImpl(graph.coreAppApiProvider.get());
    }

    public FileRepository fileRepository() {
        return new FileRepositoryImpl(graph.coreAppApiProvider.get(), graph.downloadEnqueuerProvider.get());
    }

    /**
     * Snackbars on the screen's root view; the view must exist when the first message shows.
     */
    public static SnackbarDelegate snackbar(View root) {
        return new SnackbarDelegate(root);
    }

    public ClipboardHelper clipboard(SnackbarDelegate snackbarDelegate) {
        return new ClipboardHelper((ClipboardManager) graph.contextProvider.get()
                .getSystemService(Context.CLIPBOARD_SERVICE), snackbarDelegate);
    }

    /**
     * Sets the fields every presenter gets after its constructor (see BasePresenter); each
     * presenter has its own error handler, as the handler reports to one view.
     */
    public <P extends BasePresenter<?>> P presenter(P presenter) {
        presenter.disposables = graph.disposableProvider.get();
        presenter.analytics = graph.analyticsProvider.get();
        presenter.errorHandler = new AuthGraph(graph).errorHandlerProvider.get();
        return presenter;
    }

    /**
     * The main screen's logout: the push token, the user's local data and the cookies.
     */
    public Interactor logoutInteractor() {
        return new AuthGraph(graph).logoutManagerProvider.get();
    }
}
