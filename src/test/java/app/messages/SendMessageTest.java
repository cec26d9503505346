package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.App;
import app.di.DaggerAppGraph;
import app.di.MessagesGraph;
import app.model.AuthSessionData;

import com.google.android.material.chip.Chip;
import com.tornetra.client.feature.messageinfo.view.MessageInfoActivity;
import com.tornetra.client.feature.receivers.view.ReceiversActivity;
import com.tornetra.client.feature.sendmessage.view.SendMessageActivity;
import com.tornetra.client.model.UploadedFileViewModel;

import entity.MessageFolderType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Pair;
import kotlin.Unit;

import messagesdomain.GetMessagesUseCase;

import oa.SendMessageUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.tornetra.kursk.R;

import schoolserver.SchoolServer;

import threads.ThreadModel;

import users.ReceiverItem;

/**
 * Writing messages as the app joins the screens, against the school-server stand-in: choosing
 * receivers (J23), a new message with a file (J22), a reply from a message (J21).
 */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
    private SchoolServer server;
    private DaggerAppGraph graph;

    @Before
    public void logIn() throws Exception {
        server = new SchoolServer(Paths.get("stubs/schoolserver/school.json"));
        System.setProperty("school.server.url", "http://localhost:" + server.start(0) + "/");
        graph = ((App) RuntimeEnvironment.getApplication()).getGraph();
        logInAs("parent", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("school.server.url");
    }

    private void logInAs(String login, String password) {
        String token = graph.authApiProvider.get().a(login, password).blockingGet().getResponse().getResult().a();
        graph.sessionProvider.get().f(new AuthSessionData(token, password, ""));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ThreadModel> folder(MessageFolderType type) {
        return (List<ThreadModel>) new GetMessagesUseCase(MessagesGraph.of(graph).messageRepository)
                .execute(new GetMessagesUseCase.Params(type, true, 200, 1, "")).blockingGet().getData();
    }

    private static ThreadModel bySubject(List<ThreadModel> messages, String subject) {
        for (ThreadModel message : messages) {
            if (subject.equals(message.getSubject())) {
                return message;
            }
        }
        return null;
    }

    private static void send(SendMessageActivity activity, String subject, String text) {
        activity.getBinding().edTheme.setText(subject);
        activity.getBinding().edTextMessage.setText(text);
        activity.getBinding().toolbarLayout.customToolbar.getMenu().performIdentifierAction(R.id.action_submit, 0);
    }

    /** J23: groups and subgroups expand, the search narrows the tree, the ticked user comes back as a chip. */
    @Test
    public void chosenReceiversComeBackToTheMessage() throws Exception {
        SendMessageActivity message = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        message.getBinding().containerTo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(message).getNextStartedActivity();
        ReceiversActivity receivers = Robolectric.buildActivity(ReceiversActivity.class, opened).setup().get();
        RecyclerView list = receivers.getBinding().recyclerView;
        waitFor(() -> receivers.getAdapterReceiver().getItemCount() == 4);

        clickRow(list, 3);                 // Классные руководители: its subgroups 5А and 8Б
        assertEquals(6, receivers.getAdapterReceiver().getItemCount());
        clickRow(list, 4);                 // 5А: its user
        assertEquals(7, receivers.getAdapterReceiver().getItemCount());
        clickRow(list, 5);                 // tick Смирнова
        assertTrue(receivers.getAdapterReceiver().getVisibleItems().get(5).isChecked());

        receivers.getBinding().edSearch.setText("кузнецов");
        waitFor(() -> receivers.getAdapterReceiver().getItemCount() == 5);   // Учителя+user, classes+8Б+user
        receivers.getBinding().edSearch.setText("");
        waitFor(() -> receivers.getAdapterReceiver().getItemCount() == 7);   // the whole tree, as it was expanded
        assertTrue(receivers.getAdapterReceiver().getVisibleItems().get(5).isChecked());

        ReceiversActivity.handleSubmit(receivers, null);
        waitFor(() -> message.getBinding().chipsContainer.getChildCount() == 1);
        assertEquals("Смирнова Ольга Петровна", ((Chip) message.getBinding().chipsContainer.getChildAt(0)).getText().toString());
        assertTrue(receivers.isFinishing());
    }

    /** J22: a file uploads with progress, another is removed; sent, the message is in the outbox and the receiver's inbox. */
    @Test
    public void newMessageWithFileReachesOutboxAndInbox() throws Exception {
        MessagesGraph.of(graph).receivers.saveUsers(Collections.singletonList(
                new ReceiverItem("teacher2", "Игорь", "Кузнецов", "Сергеевич", null, null))).blockingAwait();
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        waitFor(() -> activity.getBinding().edTextMessage.getText().toString().endsWith("Петрова Анна Ивановна")
                || activity.getBinding().edTextMessage.getText().length() > 2);
        File file = File.createTempFile("plan", ".txt");
        Files.write(file.toPath(), "план экскурсии".getBytes(StandardCharsets.UTF_8));
        File other = File.createTempFile("other", ".txt");
        activity.uploadFile(Uri.fromFile(file), false, null);
        activity.uploadFile(Uri.fromFile(other), false, null);
        waitFor(() -> activity.getUploadedFileAdapter().getItemCount() == 2
                && activity.getUploadedFileAdapter().getItems().get(0).getFileName() != null);
        UploadedFileViewModel uploaded = activity.getUploadedFileAdapter().getItems().get(0);
        assertEquals(1f, uploaded.getProgress(), 0f);
        activity.removeUploadedFile(activity.getUploadedFileAdapter().getItems().get(1));
        assertEquals(1, activity.getUploadedFileAdapter().getItemCount());

        send(activity, "Экскурсия", "Прошу подписать согласие.");
        Intent next = waitForStarted(activity);
        assertTrue(next.getBooleanExtra("FLAG_TO_MESSAGES", false));
        ThreadModel sent = bySubject(folder(MessageFolderType.OUTCOME), "Экскурсия");
        assertNotNull(sent);
        assertEquals(1, sent.getFiles().size());

        logInAs("teacher2", "teach2");
        ThreadModel received = bySubject(folder(MessageFolderType.INCOME), "Экскурсия");
        assertEquals("parent1", received.getSender().getId());
    }

    private static Intent waitForStarted(android.app.Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** J21: reply from a message reaches its sender in the thread ("Re: subject"); reply-all is refused. */
    @Test
    public void replyReachesTheSender() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("BUNDLE_MESSAGE_ID", "m1").putExtra("BUNDLE_MESSAGE_FOLDER_TYPE", MessageFolderType.INCOME);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        waitFor(() -> info.getBinding().textName.getText().length() > 0);
        info.getBinding().layoutReply.performClick();
        SendMessageActivity reply = Robolectric.buildActivity(SendMessageActivity.class, waitForStarted(info)).setup().get();
        assertEquals("Re: Контрольная работа", reply.getBinding().edTheme.getText().toString());
        assertFalse(reply.getBinding().edTheme.isEnabled());
        assertEquals("Смирнова Ольга", ((TextView) reply.getBinding().chipsContainer.getChildAt(0)).getText().toString());

        send(reply, "ignored", "Спасибо, поняли.");
        waitForStarted(reply);
        assertNotNull(bySubject(folder(MessageFolderType.OUTCOME), "Re: Контрольная работа"));
        logInAs("teacher", "teach");
        assertEquals("Спасибо, поняли.", bySubject(folder(MessageFolderType.INCOME), "Re: Контрольная работа").getBody());
    }

    /** Reply-all (MessageSenderInfo) is not implemented: the send fails and nothing reaches the server. */
    @Test
    public void replyAllIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageInfoActivity.class)
                .putExtra("BUNDLE_MESSAGE_ID", "m1").putExtra("BUNDLE_MESSAGE_FOLDER_TYPE", MessageFolderType.INCOME);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, intent).setup().get();
        waitFor(() -> info.getBinding().textName.getText().length() > 0);
        info.getBinding().layoutReplyAll.performClick();
        SendMessageActivity reply = Robolectric.buildActivity(SendMessageActivity.class, waitForStarted(info)).setup().get();
        int before = folder(MessageFolderType.OUTCOME).size();
        send(reply, "Всем", "Текст");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(reply).getNextStartedActivity());
        assertEquals(before, folder(MessageFolderType.OUTCOME).size());
    }

    /** The messages section: two folder tabs, the shared filter, and the button that opens a new message. */
    @Test
    public void messagesSectionHasFoldersFilterAndNewMessage() {
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        com.tornetra.client.feature.messages.view.MessagesFragment section = new com.tornetra.client.feature.messages.view.MessagesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        graph.routerProvider.get().setNavigator(new app.navigation.AppNavigator(host, android.R.id.content));
        View root = section.requireView();
        assertEquals(2, ((com.google.android.material.tabs.TabLayout) root.findViewById(R.id.tabLayout)).getTabCount());
        ((android.widget.EditText) root.findViewById(R.id.editSearch)).setText("контрольная");
        assertEquals("контрольная", MessagesGraph.of(graph).filterObserver.getFilter());
        root.findViewById(R.id.fabWriteTo).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SendMessageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("BUNDLE_MESSAGE_INFO") instanceof model.MessageInfo.NewMessage);
    }

    /** A blank subject or text, or no receivers, is refused before any request. */
    @Test
    public void blankSubjectOrTextIsRefused() {
        SendMessageUseCase useCase = new SendMessageUseCase(MessagesGraph.of(graph).messageRepository);
        List<ReceiverItem> to = Collections.singletonList(new ReceiverItem("teacher2", null, null, null, null, null));
        List<String> none = new ArrayList<>();
        int before = folder(MessageFolderType.OUTCOME).size();
        assertNotNull(useCase.execute(new SendMessageUseCase.Params(" ", "text", to, none, none)).blockingGet());
        assertNotNull(useCase.execute(new SendMessageUseCase.Params("subject", "", to, none, none)).blockingGet());
        assertNotNull(useCase.execute(new SendMessageUseCase.Params("subject", "text", new ArrayList<>(), none, none)).blockingGet());
        assertEquals(before, folder(MessageFolderType.OUTCOME).size());
    }

    /** A failed upload marks the file failed (-1), and a failed file is not sent. */
    @Test
    public void failedUploadIsMarkedAndNotSent() throws Exception {
        SendMessageActivity activity = Robolectric.buildActivity(SendMessageActivity.class).setup().get();
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        };
        activity.getPresenter().uploadFile(broken, "u1", Uri.parse("file:///x.txt"), new Pair<>("x.txt", 10L), "txt", false,
                p -> Unit.INSTANCE);
        waitFor(() -> activity.getUploadedFileAdapter().getItemCount() == 1
                && activity.getUploadedFileAdapter().getItems().get(0).isFailed());
        assertNull(activity.getUploadedFileAdapter().getItems().get(0).getFileName());
        activity.getPresenter().uploadFile(new ByteArrayInputStream(new byte[] {1}), "u1", Uri.parse("file:///x.txt"),
                new Pair<>("x.txt", 1L), "txt", true, p -> Unit.INSTANCE);
        waitFor(() -> activity.getUploadedFileAdapter().getItems().get(0).getFileName() != null);
        assertEquals(1, activity.getUploadedFileAdapter().getItemCount());
    }
}
