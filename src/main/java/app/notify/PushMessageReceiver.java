package app.notify;

import android.util.Log;

import app.App;
import app.data.ConfigGateway;
import app.di.AuthGraph;
import app.di.DaggerAppGraph;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import model.NotificationType;

/**
 * What arrives by push, the app's FirebaseMessagingService (registered in the manifest, its graph
 * from the Application): a new token is registered for the signed-in user, and a notification
 * (data keys type, id, text) is counted and its stale cache cleared through
 * SendNotificationUseCase. Both are called off the main thread, as FCM calls them.
 */
public final class PushMessageReceiver extends FirebaseMessagingService {
    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_TEXT = "text";

    private ConfigGateway tokenManager;
    private SendNotificationUseCase sendNotificationUseCase;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppGraph graph = ((App) getApplication()).getGraph();
        tokenManager = graph.tokenManagerProvider.get();
        sendNotificationUseCase = new AuthGraph(graph).sendNotificationUseCaseProvider.get();
    }

    /**
     * Not signed in: nothing is registered (the token goes with the next login).
     */
    @Override
    public void onNewToken(String token) {
        tokenManager.fetch(token).onErrorComplete().blockingAwait();
    }

    /**
     * A message with an unknown or missing type is ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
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
