package app.notify;

import android.util.Log;

import app.data.ConfigGateway;

import java.util.Locale;
import java.util.Map;

import model.NotificationType;

/**
 * What arrives by push, in the shape of a FirebaseMessagingService (the messaging stand-in has
 * none, so it is a plain class the messaging layer calls): a new token is registered for the
 * signed-in user, and a notification (data keys type, id, text) is counted and its stale cache
 * cleared through SendNotificationUseCase. Both are called off the main thread, as FCM calls them.
 */
public final class PushMessageReceiver {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_TEXT = "text";

    private final ConfigGateway tokenManager;
    private final SendNotificationUseCase sendNotificationUseCase;

    public PushMessageReceiver(ConfigGateway tokenManager, SendNotificationUseCase sendNotificationUseCase) {
        this.tokenManager = tokenManager;
        this.sendNotificationUseCase = sendNotificationUseCase;
    }

    /**
     * Not signed in: nothing is registered (the token goes with the next login).
     */
    public void onNewToken(String token) {
        tokenManager.fetch(token).onErrorComplete().blockingAwait();
    }

    /**
     * A message with an unknown or missing type is ignored.
     */
    public void onMessageReceived(Map<String, String> data) {
        NotificationType type = typeOf(data.get(KEY_TYPE));
        if (type == null) {
            return;
        }
        String id = data.get(KEY_ID);
        String text = data.get(KEY_TEXT);
        Throwable error = sendNotificationUseCase.dispatch(new SendNotificationUseCase.Params(
                type, id != null ? id : "", text != null ? text : "")).blockingGet();
        if (error != null) {
            Log.w("PushMessageReceiver", "notification not handled", error);
        }
    }

    private static NotificationType typeOf(String name) {
        for (NotificationType type : NotificationType.values()) {
            if (name != null && type.name().equals(name.toUpperCase(Locale.ROOT))) {
                return type;
            }
        }
        return null;
    }
}
