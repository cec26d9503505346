/*
 * Keeps per-type notification counts in PreferenceManager, keyed by the enum constant's name, and
 * publishes changes through RxJava subjects. Each count change first writes the new value, then
 * emits a CountChangedEvent on the subject for that type. That subject is created lazily by
 * whichever write or observer touches the type first. incrementCount also pushes the full
 * Notification onto one shared stream. The subjects are PublishSubjects, so subscribers see only
 * events emitted after they subscribe, never the stored count.
 */
package app.data;

import app.infra.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import model.CountChangedEvent;
import model.Notification;
import model.NotificationType;

import repository.NotificationRepository;

public final class NotificationDispatcher implements NotificationRepository {

    public final PreferenceManager prefManager;
    /**
     * Only incrementCount emits here; decrementCount and setCount change counts without touching
     * this stream.
     */
    public final PublishSubject notificationSubject;
    /**
     * Holds one subject per type for the dispatcher's lifetime, so writers and observers of a type
     * share the same instance; nothing here removes entries.
     */
    public final Map subjectsByType;

    public NotificationDispatcher(PreferenceManager prefManager) {
        Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        this.prefManager = prefManager;
        this.subjectsByType = new LinkedHashMap();
        PublishSubject create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.notificationSubject = create;
    }

    @Override
    public void decrementCount(NotificationType notificationType) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        // Read-modify-write with no lower bound: a stored 3 becomes 2, and a stored 0 becomes -1.
        int count = prefManager.getCount(notificationType.name()) - 1;
        prefManager.putCount(notificationType.name(), count);
        // The subject is created even with no subscribers, so later observeType calls return this
        // same instance.
        if (!subjectsByType.containsKey(notificationType)) {
            Map map = subjectsByType;
            PublishSubject create = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            map.put(notificationType, create);
        }
        PublishSubject subject = (PublishSubject) subjectsByType.get(notificationType);
        if (subject != null) {
            subject.onNext(new CountChangedEvent(notificationType, count));
        }
    }

    @Override
    public void setCount(NotificationType notificationType, int count) {
        Intrinsics.checkNotNullParameter(notificationType, "notificationType");
        // Overwrites the stored value outright, and the event below carries it unchanged; for
        // example, setCount(type, 0) emits a count of 0.
        prefManager.putCount(notificationType.name(), count);
        if (!subjectsByType.containsKey(notificationType)) {
            Map map = subjectsByType;
            PublishSubject create = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            map.put(notificationType, create);
        }
        PublishSubject subject = (PublishSubject) subjectsByType.get(notificationType);
        if (subject != null) {
            subject.onNext(new CountChangedEvent(notificationType, count));
        }
    }

    @Override
    public void incrementCount(Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        // A stored 4 becomes 5, and that 5 is both saved and emitted.
        int count = prefManager.getCount(notification.getType().name()) + 1;
        prefManager.putCount(notification.getType().name(), count);
        // The full notification goes out before the per-type count event, so a subscriber to both
        // streams sees it first.
        notificationSubject.onNext(notification);
        if (!subjectsByType.containsKey(notification.getType())) {
            Map map = subjectsByType;
            NotificationType type = notification.getType();
            PublishSubject create = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            map.put(type, create);
        }
        PublishSubject subject = (PublishSubject) subjectsByType.get(notification.getType());
        if (subject != null) {
            subject.onNext(new CountChangedEvent(notification.getType(), count));
        }
    }

    @Override
    public Observable getNotifications() {
        return this.notificationSubject;
    }

    @Override
    public Observable observeAll() {
        NotificationType[] values = NotificationType.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (NotificationType type : values) {
            arrayList.add(observeType(type));
        }
        Observable merge = Observable.merge(arrayList);
        Intrinsics.checkNotNullExpressionValue(merge, "merge(...)");
        return merge;
    }

    // Creates the subject for this type on first use.
    public final Observable observeType(NotificationType notificationType) {
        if (!subjectsByType.containsKey(notificationType)) {
            Map map = subjectsByType;
            PublishSubject create = PublishSubject.create();
            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
            map.put(notificationType, create);
        }
        // Hands back the shared subject itself, so subscribers receive exactly what the write
        // methods emit for this type.
        Observable observable = (PublishSubject) subjectsByType.get(notificationType);
        if (observable == null) {
            observable = Observable.never();
            Intrinsics.checkNotNullExpressionValue(observable, "never(...)");
        }
        return observable;
    }
}
