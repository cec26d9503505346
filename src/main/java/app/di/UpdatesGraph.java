package app.di;

import android.content.Context;

import app.api.CoreAppApi;
import app.di3.AppComponent;
import app.mapper.ScheduleMapper;
import app.mapper.UpdatesMapper;
import app.data.AndroidResourceProvider;
import app.data.PeriodRepository;
import app.data.StudentRepository;
import app.data.UpdatesRepositoryImpl;

import com.tornetra.client.feature.updates.presenter.UpdatesPresenter;
import com.tornetra.data.database.TornetraDatabase;

import dates.DateParser;

import mapper.PeriodMapper;
import mapper.StudentMapper;

import ru.tornetra.kursk.R;

import usecase.GetUpdatesUseCase;
import usecase.ObserveStudentsUseCase;

/**
 * What the updates screen's presenter is built from: the students and the updates feed over the
 * shared API and database, the row mapper, the shared selection and router, and the pay page, which
 * lies on the school server (R.string.updates_pay_url relative to its address).
 */
final class UpdatesGraph {

    private UpdatesGraph() {
    }

    static UpdatesPresenter presenter(DaggerAppGraph graph) {
        Context context = graph.contextProvider.get();
        CoreAppApi api = graph.coreAppApiProvider.get();
        TornetraDatabase database = graph.databaseProvider.get();
        AndroidResourceProvider resources = new AndroidResourceProvider(context);
        ObserveStudentsUseCase students = new ObserveStudentsUseCase(
                new StudentRepository(database.studentDao(), new StudentMapper()),
                new PeriodRepository(api, database.periodDao(), new PeriodMapper()));
        GetUpdatesUseCase updates = new GetUpdatesUseCase(
                new UpdatesRepositoryImpl(api, database.updatesDao(), new UpdatesMapper()));
        UpdatesPresenter presenter = new UpdatesPresenter(students, updates, new ScheduleMapper(new DateParser(), resources),
                graph.selectionStateProvider.get(), graph.routerProvider.get(), payPageUrl(context));
        presenter.disposables = graph.disposableProvider.get();
        presenter.analytics = graph.analyticsProvider.get();
        presenter.errorHandler = new AuthGraph(graph).errorHandlerProvider.get();
        return presenter;
    }

    /**
     * The school server's address with the pay page's path.
     */
    static String payPageUrl(Context context) {
        return AppComponent.serverUrl(context) + context.getString(R.string.updates_pay_url);
    }
}
