package app.schedule;

import static org.junit.Assert.assertEquals;

import app.infra.PreferenceManager;

import io.reactivex.observers.TestObserver;

import model.CountChangedEvent;
import model.Notification;
import model.NotificationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsSource;

@RunWith(RobolectricTestRunner.class)
public class NotificationDispatcherTest {

    @Test
    public void countsAreStoredPerTypeAndEveryChangeIsPublished() {
        PreferenceManager prefs = new PreferenceManager(new PrefsSource(RuntimeEnvironment.getApplication()));
        NotificationDispatcher dispatcher = new NotificationDispatcher(prefs);
        TestObserver<Object> changes = dispatcher.observeAll().test();
        TestObserver<Object> notifications = dispatcher.getNotifications().test();

        dispatcher.setCount(NotificationType.MESSAGE, 3);
        dispatcher.incrementCount(new Notification(NotificationType.MESSAGE, "m9", "Новое сообщение"));
        dispatcher.decrementCount(NotificationType.ANNOUNCEMENT);

        assertEquals(4, prefs.getCount("MESSAGE"));
        assertEquals(-1, prefs.getCount("ANNOUNCEMENT"));
        assertEquals(1, notifications.valueCount());
        changes.assertValueCount(3);
        CountChangedEvent last = (CountChangedEvent) changes.values().get(2);
        assertEquals(NotificationType.ANNOUNCEMENT, last.getType());
        assertEquals(-1, last.getCount());
    }
}
