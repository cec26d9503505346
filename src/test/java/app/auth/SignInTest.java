/*
 * Exercises the login screen, the state-services sign-in, a forced logout and push handling
 * against the SchoolServer that StandIn starts, through the application's own DaggerAppGraph. Most
 * tests set up an activity with Robolectric, act on its view binding, and then poll with
 * StandIn.waitUntil or waitForStarted, because responses arrive from background threads; session
 * state is checked through graph.sessionProvider. The push-token test puts an HttpServer proxy
 * between app and server by repointing school.server.url, and the server's own esia/login form is
 * posted directly to get the path that completes the WebView sign-in.
 */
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

import app.StandIn;
import app.di.MessagesGraph;
import app.model.AuthEntityResponse;
import app.model.AuthSessionData;
import app.notify.PushMessageReceiver;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.tornetra.client.feature.authorization.view.AuthorizationActivity;
import com.tornetra.client.feature.gosauthorization.view.GosAuthorizationActivity;
import com.tornetra.client.feature.main.view.MainActivity;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import entity.MessageFolderType;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import model.NotificationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The sign-in screens as the app joins them (App, DaggerAppGraph, AuthGraph), against the
 * school-server stand-in: login with password, the form, the state-services sign-in, logout on a
 * forbidden answer, and push.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Compared as a class-name string with the started intent's component.
     */
    private static final String MAIN_ACTIVITY = "com.tornetra.client.feature.main.view.MainActivity";

    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void rightPasswordOpensTheMainScreen() {
        // Built with no intent, as a fresh login screen.
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "secret");
        activity.getBinding().login.performClick();
        // Success shows as the next started activity, which Robolectric records instead of
        // starting.
        Intent next = waitForStarted(activity);
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(standIn.graph.sessionProvider.get().isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "wrong");
        activity.getBinding().login.performClick();
        StandIn.waitUntil("the message", () -> hasText(activity.getWindow().getDecorView(), "Неверный логин или пароль"));
        // Once the message shows, no screen may have been started and no session saved.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(standIn.graph.sessionProvider.get().isLoggedIn());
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
        // Stopping the server before the attempt makes the request fail to connect; the expected
        // message is read from resources so the test follows the text actually in use.
        standIn.server.stop();
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        type(activity, "parent", "secret");
        activity.getBinding().login.performClick();
        String noInternet = activity.getString(ru.tornetra.kursk.R.string.error_no_internet);
        StandIn.waitUntil("the message", () -> hasText(activity.getWindow().getDecorView(), noInternet));
        assertFalse(standIn.graph.sessionProvider.get().isLoggedIn());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() throws Exception {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        activity.getBinding().passwordVisibility.performClick();
        // TYPE_CLASS_TEXT alone means the password shows as plain text; the hidden state adds
        // TYPE_TEXT_VARIATION_PASSWORD.
        StandIn.waitUntil("the password shown", () -> activity.getBinding().passwordField.getInputType() == InputType.TYPE_CLASS_TEXT);
        // Clicks closer than 300 ms count once.
        Thread.sleep(350);
        activity.getBinding().passwordVisibility.performClick();
        StandIn.waitUntil("the password hidden", () -> activity.getBinding().passwordField.getInputType()
                == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    @Test
    public void savedLoginFillsTheFormAndTheLogoTellsTheBuild() {
        // A saved entity with school "edu" and login "parent" must prefill the form, and with the
        // school known its field is hidden.
        standIn.graph.sessionProvider.get().saveAuthEntity(new AuthEntityResponse("edu", "parent"));
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        StandIn.waitUntil("the login", () -> "parent".equals(activity.getBinding().loginField.getText().toString()));
        assertEquals("edu", activity.getBinding().schoolField.getText().toString());
        assertEquals(View.GONE, activity.getBinding().schoolContainer.getVisibility());
        // Five taps on the logo reveal the build text.
        for (int i = 0; i < 5; i++) {
            activity.getBinding().tornetraLogo.performClick();
        }
        String build = "1.2.1\n" + standIn.url + "api/\n" + standIn.url;
        StandIn.waitUntil("the build", () -> hasText(activity.getWindow().getDecorView(), build));
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown, build, View.FIND_VIEWS_WITH_TEXT);
        // The first match is the view showing the build text; a line limit under three would cut
        // off its last line.
        assertTrue("all three lines show", ((TextView) shown.get(0)).getMaxLines() >= 3);
    }

    @Test
    public void stateServicesSignInOpensTheMainScreen() throws Exception {
        AuthorizationActivity login = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        // Idling lets the screen finish setting up before the state-services button is checked as
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getBinding().loginViaGosuslugi.isShown());
        login.getBinding().loginViaGosuslugi.performClick();
        Intent gos = waitForStarted(login);
        assertEquals(GosAuthorizationActivity.class.getName(), gos.getComponent().getClassName());

        ActivityController<GosAuthorizationActivity> controller =
                Robolectric.buildActivity(GosAuthorizationActivity.class, gos).setup();
        GosAuthorizationActivity activity = controller.get();
        // The WebView's first page is the region-action path on the server URL.
        assertEquals(standIn.url + "journal-esia-region-action", shadowOf(activity.webView).getLastLoadedUrl());
        // The test calls the client's page-finished callback itself with each URL the user would
        // reach.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The pages the user goes through; only the last one signs in.
        client.onPageFinished(activity.webView, standIn.url + "esia/login");
        client.onPageFinished(activity.webView, standIn.url + signInOnStandIn());
        Intent next = waitForStarted(activity);
        assertEquals(MAIN_ACTIVITY, next.getComponent().getClassName());
        assertTrue(standIn.graph.sessionProvider.get().isLoggedIn());
    }

    // A section opened from the main screen gets a forbidden answer; the unread counts go too
    @Test
    public void forbiddenAnswerLogsOutToTheLoginScreen() {
        // A real login first stores the login data; the token is then replaced with "expired",
        // which the test expects the server to answer as forbidden.
        standIn.graph.authRepositoryProvider.get().login("edu", "parent", "secret").subscribeOn(Schedulers.io()).blockingAwait();
        standIn.graph.sessionProvider.get().saveAuthData(new AuthSessionData("expired", "", ""));
        // The unread message count of 2 must be zeroed by the logout.
        standIn.graph.notificationDispatcherProvider.get().setCount(NotificationType.MESSAGE, 2);
        Intent messages = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.FLAG_TO_MESSAGES, true);
        // FLAG_TO_MESSAGES opens the messages section at once, so its first request carries the
        // expired token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, messages).setup().get();
        Intent next = waitForStarted(main);
        assertEquals(AuthorizationActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(standIn.graph.sessionProvider.get().isLoggedIn());
        assertEquals(0, standIn.graph.preferenceManagerProvider.get().getCount(NotificationType.MESSAGE.name()));
    }

    // Without Play services (the host has none) login and logout skip the token, as
    // FcmTokenSource says; a token handed over by the messaging layer goes through the same API.
    // A proxy in front of the stand-in keeps what the app sends and what the stand-in answered.
    @Test
    public void newPushTokenIsRegisteredOnlyForASignedInUser() throws Exception {
        List<String> sent = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port; a backlog of 0 uses the system default.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Each request is sent on to the same path on the real server; the URI's leading slash
            // is dropped because url already ends in one.
            HttpURLConnection forward = (HttpURLConnection) new URL(standIn.url
                    + exchange.getRequestURI().toString().substring(1)).openConnection();
            // Only Content-Type is copied, and every request gets a body, since setDoOutput makes
            // HttpURLConnection send a POST.
            forward.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            forward.setDoOutput(true);
            forward.getOutputStream().write(body);
            // Each entry reads as status, path and form body, for example 200
            // /api/registerpushtoken followed by the token field.
            sent.add(forward.getResponseCode() + " " + exchange.getRequestURI().getPath() + " " + new String(body, StandardCharsets.UTF_8));
            byte[] answer = forward.getInputStream().readAllBytes();
            exchange.sendResponseHeaders(forward.getResponseCode(), answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        proxy.start();
        // Overrides the URL the rule set, so requests from here on go to the proxy port; after()
        // still clears the property at the end.
        System.setProperty("school.server.url", "http://localhost:" + proxy.getAddress().getPort() + "/");
        PushMessageReceiver receiver = Robolectric.setupService(PushMessageReceiver.class);
        // Before login, a new token must send nothing at all.
        receiver.onNewToken("before-login");
        assertEquals(List.of(), sent);
        // Login runs on an io thread and is awaited, so the token that follows arrives for a
        // signed-in user.
        standIn.graph.authRepositoryProvider.get().login("edu", "parent", "secret").subscribeOn(Schedulers.io()).blockingAwait();
        receiver.onNewToken("device-token");
        // The proxy is stopped before sent is read; the copy-on-write list lets this thread read
        // what the proxy's thread appended.
        proxy.stop(0);
        // The last entry must be a 200 from registerpushtoken with the new token as its first form
        // field.
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("200 /api/registerpushtoken pushtoken=device-token&"));
    }

    // The service the manifest registers for the messaging layer, with the main screen open.
    @Test
    public void pushedMessageRaisesTheMessagesBadgeAndClearsTheirCache() {
        standIn.signIn();
        // Loads the first page of 20 inbox messages into the local cache, which the server's data
        // fills with two.
        MessagesGraph.of(standIn.graph).messageRepository.loadMessages(MessageFolderType.INCOME, false, 20, 1, "")
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, cachedMessages());
        MainActivity main = standIn.openMain(new Intent());
        assertEquals("1", main.getBinding().textBadgeMessages.getText().toString());
        // The package manager must resolve the messaging event to PushMessageReceiver, as the
        // manifest declares.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(main.getPackageName());
        assertEquals(PushMessageReceiver.class.getName(),
                main.getPackageManager().resolveService(event, 0).serviceInfo.name);
        PushMessageReceiver receiver = Robolectric.setupService(PushMessageReceiver.class);
        // FCM calls the service off the main thread.
        Completable.fromAction(() -> {
            receiver.onMessageReceived(push("message"));
            receiver.onMessageReceived(push("unknown"));
        }).subscribeOn(Schedulers.io()).blockingAwait();
        // Runs the badge updates the pushes posted to the main thread before the badge and cache
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", main.getBinding().textBadgeMessages.getText().toString());
        assertEquals(0, cachedMessages());
    }

    private int cachedMessages() {
        // The DAO is queried on an io thread and the count awaited, keeping the query off the
        // test's thread.
        return Single.fromCallable(() -> standIn.graph.databaseProvider.get().messageDao()
                .getByFolder(MessageFolderType.INCOME).size()).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static RemoteMessage push(String type) {
        // The bundle carries the type, id and text that the receiver reads from the push.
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
        HttpURLConnection post = (HttpURLConnection) new URL(standIn.url + "esia/login").openConnection();
        // Redirects are not followed, so the 302 answer and its Location header can be read; the
        // leading slash is cut so the path joins standIn.url.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.getOutputStream().write("login=parent&password=secret".getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location").substring(1);
    }

    private static Intent waitForStarted(android.app.Activity activity) {
        // A one-slot array lets the lambda keep the intent it took, since getNextStartedActivity
        // removes it from Robolectric's record and a second call would return the next one or
        // null.
        Intent[] next = new Intent[1];
        StandIn.waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; unlike
     * findViewsWithText, a partial or case-different match does not count.
     */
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
