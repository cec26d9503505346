/*
 * Loads receiver groups, turns them into view items and caches them in cacheReceiver, then loads
 * stored users and marks those already selected in the cached groups before showing the list. The
 * cached groups are the shared state: search reads them, selection toggles write to them, and
 * submit collects the chosen users from them to save. Searching does nothing until a full load has
 * succeeded and set dataLoaded. Each Rx chain runs on the io scheduler, delivers on the main
 * thread scheduler, and its subscription is added to the presenter's disposables.
 */
package com.tornetra.client.feature.receivers.presenter;

import com.tornetra.client.base.BaseNotificationPresenter;

import kotlin.Unit;

import app.recipients.RecipientSearch;
import app.recipients.RecipientSelection;
import app.recipients.UserCollector;

import data.ReceiverGroup;
import app.model.ScheduleResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.mapper.ReviewMapper;
import app.mapper.UserViewMapper;

import app.model.MessageSender;
import model.ReceiversSubmittedEvent;
import app.model.RecipientListItem;
import app.model.RecipientGroup;

import moxy.InjectViewState;

import repository.ReceiversRepository;

import usecase.ReceiverGroupsUseCase;

import views.ReceiversView;

@InjectViewState
public final class ReceiversPresenter extends BaseNotificationPresenter<ReceiversView> {

    public final ReceiverGroupsUseCase getReceiverGroupsUseCase;
    public final ReviewMapper mapperGroup;
    public final ReceiversRepository repository;
    /**
     * Holds the mapped groups and each user's checked state, and is read by search, marking and
     * submit.
     */
    public final RecipientSelection cacheReceiver;
    public final UserCollector findSelectedUsersInGroupDelegate;
    public final RecipientSearch searchUserDelegate;
    public final UserViewMapper userMapper;
    /**
     * Set only when every step of the load chain succeeds, so a failed groups or users load leaves
     * searchUsers disabled.
     */
    public boolean dataLoaded;

    public ReceiversPresenter(ReceiverGroupsUseCase getReceiverGroupsUseCase, ReviewMapper mapperGroup,
                              ReceiversRepository repository, UserCollector findSelectedUsersInGroupDelegate,
                              UserViewMapper userMapper, RecipientSelection cacheReceiver,
                              RecipientSearch searchUserDelegate) {
        this.getReceiverGroupsUseCase = getReceiverGroupsUseCase;
        this.mapperGroup = mapperGroup;
        this.repository = repository;
        this.findSelectedUsersInGroupDelegate = findSelectedUsersInGroupDelegate;
        this.userMapper = userMapper;
        this.cacheReceiver = cacheReceiver;
        this.searchUserDelegate = searchUserDelegate;
    }

    /**
     * Runs the load only when the first view attaches, not on every reattach.
     */
    @Override
    public void onFirstViewAttach() {

        loadReceiverGroups();
    }

    /**
     * A non-null error inside a successful ScheduleResult is reported after the list is shown. A
     * failed Single goes only to the error handler and leaves dataLoaded false.
     */
    public final void loadReceiverGroups() {

        Single single = getReceiverGroupsUseCase.execute(new ReceiverGroupsUseCase.Params());
        // Map each group to its view item, passing the group's position
        Function1<ScheduleResult, ScheduleResult> toViewGroups = new Function1<ScheduleResult, ScheduleResult>() {
            @Override
            public ScheduleResult invoke(ScheduleResult scheduleResult) {

                // The index follows iteration order, so the third group is mapped with i equal to
                // 2.
                Iterable items = (Iterable) scheduleResult.getData();
                List<Object> newItems = new ArrayList<>();
                int i = 0;
                for (Object item : items) {
                    ReceiverGroup item1 = (ReceiverGroup) item;
                    Object viewGroup = mapperGroup.toReviewView(item1, i);
                    newItems.add(viewGroup);
                    i++;
                }
                return new ScheduleResult(newItems, scheduleResult.getError());
            }
        };
        single = single.map(result -> toViewGroups.invoke((ScheduleResult) result));
        Function1<ScheduleResult, Unit> cacheGroups = new Function1<ScheduleResult, Unit>() {
            @Override
            public Unit invoke(ScheduleResult listScheduleResult) {

                // Caching must come before the users step because markSelected reads these groups
                // back from cacheReceiver.
                cacheReceiver.setGroups((List) listScheduleResult.getData());
                return Unit.INSTANCE;
            }
        };
        single = single.doOnSuccess(result -> cacheGroups.invoke((ScheduleResult) result));
        // Load the stored users, keeping the error of the groups result
        Function1<ScheduleResult, Single> loadUsers = new Function1<ScheduleResult, Single>() {
            @Override
            public Single invoke(ScheduleResult result) {

                UsersToResult usersToResult = new UsersToResult(result);
                // If getUsers fails, the whole Single fails, and the onError callback runs instead
                // of showReceivers.
                return repository.getUsers().map(users -> usersToResult.invoke((List) users));
            }
        };
        single = single.flatMap(result -> loadUsers.invoke((ScheduleResult) result));
        // Mark the users that are already selected in the cached groups
        Function1<ScheduleResult, ScheduleResult> markSelected = new Function1<ScheduleResult, ScheduleResult>() {
            @Override
            public ScheduleResult invoke(ScheduleResult result) {

                // The users are converted to models and checked against the cached groups, and the
                // returned groups replace the users as the result data.
                List<RecipientGroup> markedItems = findSelectedUsersInGroupDelegate.markCachedUsers(
                        userMapper.toUserModels((List) result.getData()),
                        cacheReceiver.getGroups()
                );
                return new ScheduleResult(markedItems, result.getError());
            }
        };
        single = single.map(result -> markSelected.invoke((ScheduleResult) result));
        Function1<ScheduleResult, Unit> markLoaded = new Function1<ScheduleResult, Unit>() {
            @Override
            public Unit invoke(ScheduleResult listScheduleResult) {

                dataLoaded = true;
                return Unit.INSTANCE;
            }
        };
        single = single.doOnSuccess(result -> markLoaded.invoke((ScheduleResult) result));
        // The steps above run on the io scheduler, and the results reach the callbacks below on
        // the main thread scheduler.
        single =
                single.subscribeOn(getSchedulers().ioScheduler());
        single =
                single.observeOn(getSchedulers().mainThreadScheduler());
        Function1<Disposable, Unit> showLoading = new Function1<Disposable, Unit>() {

            @Override
            public Unit invoke(Disposable disposable) {

                getViewState().showLoading();
                return Unit.INSTANCE;
            }
        };
        // Loading is shown when the chain is subscribed. doFinally hides it after success, error
        // or disposal, so every outcome clears the indicator.
        single =
                single.doOnSubscribe(disposable -> showLoading.invoke((Disposable) disposable));
        single =
                single.doFinally(() -> getViewState().hideProgress());
        Disposable subscription = SubscribersKt.subscribeBy(single, new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable error) {

                getErrorHandler().handleError(error);
                return Unit.INSTANCE;
            }
        }, new Function1<ScheduleResult, Unit>() {

            @Override
            public Unit invoke(ScheduleResult listScheduleResult) {

                // The list is shown even when the result carries an error, so data that did load
                // is displayed before the error is reported.
                getViewState().showReceivers((List) listScheduleResult.getData());
                Throwable error = listScheduleResult.getError();
                if (error != null) {
                    getErrorHandler().handleError(error);
                }
                return Unit.INSTANCE;
            }
        });
        getDisposables().add(subscription);
    }

    /**
     * Passes the search text and the cached groups to searchAsync and shows the groups it returns.
     * Before the first successful load it returns at once, because the groups may not yet be
     * cached or marked.
     */
    public final void searchUsers(String search) {

        if (!dataLoaded) {
            return;
        }
        Single<List<RecipientGroup>> send =
                searchUserDelegate.searchAsync(search, cacheReceiver.getGroups())
                        .subscribeOn(getSchedulers().ioScheduler())
                        .observeOn(getSchedulers().mainThreadScheduler());
        Disposable subscription =
                SubscribersKt.subscribeBy(send, new Function1<Throwable, Unit>() {

                    @Override
                    public Unit invoke(Throwable error) {

                        getErrorHandler().handleError(error);
                        return Unit.INSTANCE;
                    }
                }, new Function1<List<RecipientGroup>, Unit>() {

                    @Override
                    public Unit invoke(List<RecipientGroup> receivers) {

                        getViewState().showReceivers(receivers);
                        return Unit.INSTANCE;
                    }
                });
        DisposableKt.addTo(subscription, getDisposables());
    }

    /**
     * Sets checked on each item whose id equals id (Objects.equals, so a null id matches items
     * with null ids). It then pushes every item, changed or not, to the view at its position, so
     * three items give updateReceiverAt calls for 0, 1 and 2. The cache is updated last, so submit
     * sees the new state.
     */
    public final void updateSelection(String id, boolean checked, List<RecipientListItem> listAdapter) {

        int i = 0;
        for (RecipientListItem user : listAdapter) {
            if (Objects.equals(user.getId(), id)) {
                user.setChecked(checked);
            }
            getViewState().updateReceiverAt(i, user);
            i++;
        }
        cacheReceiver.setUserChecked(id, checked);
    }

    /**
     * Collects the selected users from the cached groups, maps each one to a user model and saves
     * them. Only when the save completes does it send SUBMIT_RECEIVER_USER and exit, so a failed
     * save keeps the screen open and reports the error.
     */
    public final void submitReceivers() {

        List userModels = new ArrayList<>();
        for (Object user : (Iterable) findSelectedUsersInGroupDelegate.collectUsers(cacheReceiver.getGroups())) {
            userModels.add(userMapper.toUserModel((MessageSender) user));
        }
        Completable update = repository.saveUsers(userModels)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler());
        Disposable add = SubscribersKt.subscribeBy(update, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                getErrorHandler().handleError(throwable);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getRouter().sendResult("SUBMIT_RECEIVER_USER", new ReceiversSubmittedEvent());
                getRouter().exit();
                return Unit.INSTANCE;
            }
        });
        DisposableKt.addTo(add, getDisposables());
    }

}
