package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.App;
import app.di.AuthGraph;
import app.di.DaggerAppGraph;
import app.di.MessagesGraph;
import app.launch.LauncherActivity;
import app.model.AuthEntityResponse;
import app.model.AuthSessionData;
import app.notify.PushMessageReceiver;

import com.google.firebase.messaging.RemoteMessage;
import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity;
import com.tornetra.client.feature.main.view.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import entity.MessageFolderType;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import model.NotificationType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

/**
 * The sign-in screens as the app joins them (App, DaggerAppGraph, AuthGraph), against the
 * school-server stand-in: login with password, the form, the state-services sign-in, logout on a
 * forbidden answer, and push.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String MAIN_ACTIVITY = "com.tornetra.client.feature.main.view.MainActivity";

    private SchoolServer server;
    private String serverUrl;
    private DaggerAppGraph graph;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        serverUrl = "http://localhost:" + server.start(0) + "/";
        System.setProperty("school.server.url", serverUrl);
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    // J03
    @Test
    public void rightPasswordOpensTheMainScreen() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "secret");
        activity.getBinding().login.performClick();
        Intent next = waitForStarted(activity);
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(graph.sessionProvider.get().isLoggedIn());
    }

    // J03
    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "wrong");
        activity.getBinding().login.performClick();
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "Неверный логин или пароль"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(graph.sessionProvider.get().isLoggedIn());
    }

    @Test
    public void anEmptyFieldKeepsLoginDisabled() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "");
        assertFalse(activity.getBinding().login.isEnabled());
        activity.getBinding().passwordField.setText("secret");
        assertTrue(activity.getBinding().login.isEnabled());
    }

    @Test
    public void serverDownShowsNoInternet() {
        server.stop();
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "secret");
        activity.getBinding().login.performClick();
        String noInternet = activity.getString(ru.tornetra.kursk.R.string.error_no_internet);
        waitFor(() -> hasText(activity.getWindow().getDecorView(), noInternet));
        assertFalse(graph.sessionProvider.get().isLoggedIn());
    }

    // J04
    @Test
    public void eyeIconShowsAndHidesThePassword() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        activity.getBinding().passwordVisibility.performClick();
        waitFor(() -> activity.getBinding().passwordField.getInputType() == InputType.TYPE_CLASS_TEXT);
        // Clicks closer than 300 ms count once.
        sleep(350);
        activity.getBinding().passwordVisibility.performClick();
        waitFor(() -> activity.getBinding().passwordField.getInputType()
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    // J05
    @Test
    public void savedLoginFillsTheFormAndTheLogoTellsTheBuild() {
        graph.sessionProvider.get().g(new AuthEntityResponse("edu", "parent"));
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        waitFor(() -> "parent".equals(activity.getBinding().loginField.getText().toString()));
        assertEquals("edu", activity.getBinding().schoolField.getText().toString());
        assertEquals(View.GONE, activity.getBinding().schoolContainer.getVisibility());
        for (int i = 0; i < 5; i++) {
            activity.getBinding().tornetraLogo.performClick();
        }
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "1.2.1\n" + serverUrl + "api/\n" + serverUrl));
    }

    // J06
    @Test
    public void stateServicesSignInOpensTheMainScreen() throws Exception {
        AuthorizationActivity login = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getBinding().loginViaGosuslugi.isShown());
        login.getBinding().loginViaGosuslugi.performClick();
        Intent gos = waitForStarted(login);
        assertEquals(GosAuthorizationActivity.class.getName(), gos.getComponent().getClassName());

        ActivityController<GosAuthorizationActivity> controller =
                Robolectric.buildActivity(GosAuthorizationActivity.class, gos).setup();
        GosAuthorizationActivity activity = controller.get();
        assertEquals(serverUrl + "journal-esia-region-action", shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The pages the user goes through; only the last one signs in.
        client.onPageFinished(activity.webView, serverUrl + "esia/login");
        client.onPageFinished(activity.webView, serverUrl + signInOnStandIn());
        Intent next = waitForStarted(activity);
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(graph.sessionProvider.get().isLoggedIn());
    }

    // J07: a section opened from the main screen gets a forbidden answer; the unread counts go too
    @Test
    public void forbiddenAnswerLogsOutToTheLoginScreen() {
        graph.authRepositoryProvider.get().login("edu", "parent", "secret").subscribeOn(Schedulers.io()).blockingAwait();
        graph.sessionProvider.get().f(new AuthSessionData("expired", "", ""));
        graph.notificationDispatcherProvider.get().setCount(NotificationType.MESSAGE, 2);
        Intent messages = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FLAG_TO_MESSAGES, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, messages).setup().get();
        Intent next = waitForStarted(main);
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(graph.sessionProvider.get().isLoggedIn());
        assertEquals(0, graph.preferenceManagerProvider.get().getCount(NotificationType.MESSAGE.name()));
    }

    // J08: without Play services (the host has none) login and logout skip the token, as
    // FcmTokenSource says; a token handed over by the messaging layer goes through the same API.
    @Test
    public void newPushTokenIsRegisteredOnlyForASignedInUser() {
        PushMessageReceiver receiver = Robolectric.setupService(PushMessageReceiver.class);
        receiver.onNewToken("before-login");
        assertNull(server.pushToken("parent"));
        graph.authRepositoryProvider.get().login("edu", "parent", "secret").subscribeOn(Schedulers.io()).blockingAwait();
        receiver.onNewToken("device-token");
        assertEquals("device-token", server.pushToken("parent"));
    }

    // J08: the service the manifest registers for the messaging layer, with the main screen open.
    @Test
    public void pushedMessageRaisesTheMessagesBadgeAndClearsTheirCache() {
        graph.authRepositoryProvider.get().login("edu", "parent", "secret").subscribeOn(Schedulers.io()).blockingAwait();
        MessagesGraph.of(graph).messageRepository.loadMessages(MessageFolderType.INCOME, false, 20, 1, "")
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, cachedMessages());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStarted(launcher)).setup().get();
        assertEquals("1", main.getBinding().textBadgeMessages.getText().toString());
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.getPackageName());
        assertEquals(PushMessageReceiver.class.getName(),
                main.getPackageManager().resolveService(event, 0).serviceInfo.name);
        PushMessageReceiver receiver = Robolectric.setupService(PushMessageReceiver.class);
        // FCM calls the service off the main thread.
        Completable.fromAction(() -> {
            receiver.onMessageReceived(push("message"));
            receiver.onMessageReceived(push("unknown"));
        }).subscribeOn(Schedulers.io()).blockingAwait();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", main.getBinding().textBadgeMessages.getText().toString());
        assertEquals(0, cachedMessages());
    }

    private int cachedMessages() {
        return Single.fromCallable(() -> graph.databaseProvider.get().messageDao()
                .getByFolder(MessageFolderType.INCOME).size()).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static RemoteMessage push(String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("id", "m1");
        data.putString("text", "Новое сообщение");
        return new RemoteMessage(data);
    }

    private static void type(AuthorizationActivity activity, String login, String password) {
        activity.getBinding().loginField.setText(login);
        activity.getBinding().passwordField.setText(password);
    }

    /**
     * The stand-in's sign-in form filled in as a user would: answers the final page's path.
     */
    private String signInOnStandIn() throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(serverUrl + "esia/login").openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("login=parent&password=secret".getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location").substring(1);
    }

    private static Intent waitForStarted(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
