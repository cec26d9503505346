/*
 * Builds the schedule screens' repositories, use cases and presenters from the app graph on
 * demand, and keeps no state beyond the graph. Each public method makes new objects per call,
 * except localState, which returns whatever the graph's selectionStateProvider gives. Both
 * presenters pass through withBase, which sets their base fields after construction.
 */
package app.di;

import app.error.ErrorHandler;
import app.mapper.FeedItemMapper;
import app.mapper.PeriodLabelMapper;
import app.data.AndroidResourceProvider;
import app.data.PeriodRepository;
import app.data.ScheduleRepositoryImpl;
import app.data.StudentRepository;
import app.ui.TextUtils;
import app.ui.common.ItemIndexFinder;

import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.schedule.presenter.SchedulePresenter;
import com.tornetra.client.feature.schedulePage.presenter.SchedulePagePresenter;
import com.tornetra.data.database.TornetraDatabase;

import dates.DateParser;

import io.reactivex.disposables.CompositeDisposable;

import mapper.AppointmentEntityMapper;
import mapper.PeriodMapper;
import mapper.ScheduleMapper;
import mapper.StudentMapper;

import repository.LocalStateRepository;
import repository.ScheduleRepository;

import usecase.GetScheduleUseCase;
import usecase.MakeAppointmentUseCase;
import usecase.ObserveStudentsUseCase;
import usecase.ObserveWeeksUseCase;

/**
 * The schedule screens' own providers, made from the app graph: the repositories over the shared
 * API and database, the use cases, and the two presenters with their base fields set.
 */
public final class ScheduleGraph {

    private final DaggerAppGraph graph;

    public ScheduleGraph(DaggerAppGraph graph) {
        this.graph = graph;
    }

    /**
     * Fetched from the provider on each call; the DAOs below are obtained from it through
     * databaseModule.
     */
    private TornetraDatabase database() {
        return graph.databaseProvider.get();
    }

    public StudentRepository studentRepository() {
        return new StudentRepository(graph.databaseModule.provideStudentDao(database()), new StudentMapper());
    }

    public PeriodRepository periodRepository() {
        return new PeriodRepository(graph.coreAppApiProvider.get(), graph.databaseModule.providePeriodDao(database()),
                new PeriodMapper());
    }

    public ScheduleRepository scheduleRepository() {
        return new ScheduleRepositoryImpl(graph.coreAppApiProvider.get(), graph.databaseModule.provideScheduleDao(database()),
                new ScheduleMapper(), new AppointmentEntityMapper());
    }

    public LocalStateRepository localState() {
        // Used by both use cases and by the presenter below. Each call asks the provider again, so
        // they share one object only if that provider returns one.
        return graph.selectionStateProvider.get();
    }

    public ErrorHandler errorHandler() {
        return new AuthGraph(graph).errorHandlerProvider.get();
    }

    public SchedulePresenter schedulePresenter() {
        // periodRepository() is called twice here, so ObserveStudentsUseCase and
        // ObserveWeeksUseCase each hold their own PeriodRepository.
        return withBase(new SchedulePresenter(new ObserveStudentsUseCase(studentRepository(), periodRepository()),
                new ObserveWeeksUseCase(localState(), periodRepository()), new PeriodLabelMapper(new DateParser()),
                localState(), new ItemIndexFinder()));
    }

    public SchedulePagePresenter schedulePagePresenter() {
        // Kept in a local so that GetScheduleUseCase and MakeAppointmentUseCase work over the same
        // ScheduleRepository instance.
        ScheduleRepository schedule = scheduleRepository();
        return withBase(new SchedulePagePresenter(new GetScheduleUseCase(schedule, localState(), studentRepository()),
                new FeedItemMapper(new TextUtils(), new DateParser()), new MakeAppointmentUseCase(schedule, localState()),
                new AndroidResourceProvider(graph.contextProvider.get())));
    }

    private <P extends BasePresenter<?>> P withBase(P presenter) {
        // Each presenter gets its own new CompositeDisposable here, whereas the injectors take the
        // view's disposables from the graph's provider.
        presenter.disposables = new CompositeDisposable();
        presenter.analytics = graph.analyticsProvider.get();
        presenter.errorHandler = errorHandler();
        return presenter;
    }
}
