/*
 * Fills a ReceiversActivity's fields from the app graph when inject runs, and gives it a provider
 * that builds a ReceiversPresenter on each call. The presenter reads groups through
 * ReceiverGroupsUseCase over a UserGroupRepository. It writes chosen users into the receivers
 * store of the graph's shared MessagesGraph, which the send screen also reads. Factory ignores the
 * object it is given and returns a new injector for its graph.
 */
package app.di;

import app.mapper.ReviewMapper;
import app.mapper.SubGroupMapper;
import app.mapper.UserViewMapper;
import app.navigation.AppNavigator;
import app.recipients.IndexCalculatorProvider;
import app.recipients.RecipientSearchProvider;
import app.recipients.RecipientSelectionProvider;
import app.recipients.UserCollectorProvider;
import app.rx.AppSchedulers;
import app.data.UserGroupRepository;
import app.snackbar.SnackbarDelegate;
import app.tree.TreeAdapter;

import com.tornetra.client.feature.receivers.presenter.ReceiversPresenter;
import com.tornetra.client.feature.receivers.view.ReceiversActivity;

import app.mapper.GroupMapper;

import usecase.ReceiverGroupsUseCase;

/**
 * Injects the receivers screen (ViewComponent): the groups come from the server (else the cache),
 * the chosen users go to MessagesGraph's receivers.
 */
public final class ReceiversActivityInjector implements ViewComponent {

    private final DaggerAppGraph graph;

    public ReceiversActivityInjector(DaggerAppGraph graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        // Any instance other than a ReceiversActivity throws ClassCastException here.
        ReceiversActivity activity = (ReceiversActivity) instance;
        // Taken once at injection, so the lambda below captures this graph's shared MessagesGraph.
        MessagesGraph messages = MessagesGraph.of(graph);
        activity.disposables = graph.disposableProvider.get();
        activity.analytics = graph.analyticsProvider.get();
        activity.router = graph.routerProvider.get();
        activity.navigator = new AppNavigator(activity, android.R.id.content);
        // The snackbar is anchored on the content view, found through the window's decor view.
        activity.snackbarDelegate = new SnackbarDelegate(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        activity.schedulers = new AppSchedulers();
        activity.adapterReceiver = new TreeAdapter(IndexCalculatorProvider.create(), activity);
        // Runs each time the activity asks for a presenter, so each call gets fresh repositories
        // and mappers; only messages.receivers is shared across calls.
        activity.providerPresenter = () -> {
            // One UserViewMapper is passed to the presenter, to ReviewMapper and to its
            // SubGroupMapper.
            UserViewMapper userViewMapper = new UserViewMapper();
            ReceiversPresenter presenter = new ReceiversPresenter(
                    new ReceiverGroupsUseCase(new UserGroupRepository(graph.coreAppApiProvider.get(),
                            graph.databaseProvider.get().userGroupDao(), new GroupMapper())),
                    new ReviewMapper(userViewMapper, new SubGroupMapper(userViewMapper)), messages.receivers,
                    UserCollectorProvider.create(), userViewMapper, RecipientSelectionProvider.create(),
                    RecipientSearchProvider.create());
            // These base fields are set after the constructor has run, so the presenter's
            // constructor cannot use them.
            presenter.disposables = graph.disposableProvider.get();
            presenter.analytics = graph.analyticsProvider.get();
            presenter.errorHandler = messages.errorHandler();
            presenter.router = graph.routerProvider.get();
            return presenter;
        };
    }

    public static final class Factory implements ViewComponent.ViewComponentBuilder {

        private final DaggerAppGraph graph;

        public Factory(DaggerAppGraph graph) {
            this.graph = graph;
        }

        @Override
        public ViewComponent create(Object instance) {
            return new ReceiversActivityInjector(graph);
        }
    }
}
