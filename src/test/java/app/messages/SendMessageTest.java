/*
 * Checks message writing, starting from the main screen's Messages section. The helpers run a real
 * flow of activities: each screen is built with Robolectric from the intent the previous screen
 * started, collected by `started`. Files go through the activity's own upload path, and `send`
 * fills the form and triggers the submit action. Results are checked through `GetMessagesUseCase`
 * on the shared repository. Switching the saved session with `logInAs` then shows the receiver's
 * side. The server's folders change within each test, so the outbox is counted before each send.
 */
package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.StandIn;
import app.di.MessagesGraph;
import app.model.AuthSessionData;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.messageList.view.MessageListFragment;
import com.tornetra.client.feature.messageinfo.view.MessageInfoActivity;
import com.tornetra.client.feature.receivers.view.ReceiversActivity;
import com.tornetra.client.feature.sendmessage.view.SendMessageActivity;
import com.tornetra.client.model.UploadedFileViewModel;

import entity.MessageFolderType;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import messagesdomain.GetMessagesUseCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.tornetra.kursk.R;

import threads.ThreadModel;

/**
 * Writing messages from the main screen's messages section, against the school-server stand-in:
 * a new message to chosen receivers, a reply from a message.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private void logInAs(String login, String password) {
        // Logs in through the app's auth API and keeps only the token; saving it into the session
        // makes later folder reads use that account.
        String token = standIn.graph.authApiProvider.get().login(login, password).blockingGet().getResponse().getResult().getToken();
        standIn.graph.sessionProvider.get().saveAuthData(new AuthSessionData(token, password, ""));
    }

    private static void clickRow(RecyclerView list, int position) {
        // The list is measured and laid out as 1000 by 4000 pixels so that view holders exist for
        // the rows being clicked; without layout, `findViewHolderForAdapterPosition` returns null.
        list.measure(1000, 4000);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Running the main looper applies the click's effect, such as expanding a group, before
        // the caller counts rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ThreadModel> folder(MessageFolderType type) {
        // Reads page 1 with up to 200 messages and no filter, on the IO scheduler, so the call
        // does not block the main looper.
        return (List<ThreadModel>) new GetMessagesUseCase(MessagesGraph.of(standIn.graph).messageRepository)
                .execute(new GetMessagesUseCase.Params(type, true, 200, 1, "")).subscribeOn(Schedulers.io()).blockingGet().getData();
    }

    /**
     * Returns the first message with exactly that subject, or null.
     */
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
        // Sends through the toolbar's submit menu item, as a tap on the toolbar would.
        activity.getBinding().toolbarLayout.customToolbar.getMenu().performIdentifierAction(R.id.action_submit, 0);
    }

    private static Intent started(Activity activity) {
        // A one-element array carries the intent out of the lambda; the wait ends once the
        // activity has started any next screen.
        Intent[] next = new Intent[1];
        StandIn.waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Attaches the file and waits until it is uploaded or has failed.
     */
    private static UploadedFileViewModel upload(SendMessageActivity activity, Uri file) {
        // The new file's row is expected at index `count`, the position after the rows already
        // listed.
        int count = activity.getUploadedFileAdapter().getItemCount();
        activity.uploadFile(file, false, null);
        // The upload counts as finished once its row has a server file name or is marked failed;
        // without both checks a failure would hang the wait.
        StandIn.waitUntil("the upload", () -> activity.getUploadedFileAdapter().getItemCount() == count + 1
                && (activity.getUploadedFileAdapter().getItems().get(count).getFileName() != null
                || activity.getUploadedFileAdapter().getItems().get(count).isFailed()));
        return activity.getUploadedFileAdapter().getItems().get(count);
    }

    /**
     * The send was refused: a while later nothing has been opened.
     */
    private static void assertRefused(SendMessageActivity activity) throws InterruptedException {
        // Waits a fixed 300 ms, then runs the main looper; no started activity means the send did
        // not go through within that time.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Groups and subgroups expand, the search narrows the tree, the ticked user comes back as
     * a chip. A file uploads with progress, a failed one is marked, another is removed; a
     * blank subject is refused; sent, the message is in the outbox with its one file and in the
     * receiver's inbox, and the section's filter is cleared.
     */
    @Test
    public void newMessageToAChosenReceiverWithAFileReachesOutboxAndInbox() throws Exception {
        MainActivity main = standIn.openMain(new Intent().putExtra(MainActivity.FLAG_TO_MESSAGES, true));
        View section = StandIn.section(main).requireView();
        // Two folder tabs: inbox and outbox.
        assertEquals(2, ((TabLayout) section.findViewById(R.id.tabLayout)).getTabCount());
        ((EditText) section.findViewById(R.id.editSearch)).setText("контрольная");
        // Text typed in the section's search box goes into the shared filter; a successful send
        // must clear it.
        assertEquals("контрольная", MessagesGraph.of(standIn.graph).filterObserver.getFilter());
        section.findViewById(R.id.fabWriteTo).performClick();
        SendMessageActivity message = Robolectric.buildActivity(SendMessageActivity.class, started(main)).setup().get();

        message.getBinding().containerTo.performClick();
        ReceiversActivity receivers = Robolectric.buildActivity(ReceiversActivity.class, started(message)).setup().get();
        RecyclerView list = receivers.getBinding().recyclerView;
        // The receiver tree starts with four collapsed groups.
        StandIn.waitUntil("the groups", () -> receivers.getAdapterReceiver().getItemCount() == 4);
        clickRow(list, 3);                 // Классные руководители: its subgroups 5А and 8Б
        // Expanding the group at row 3 inserts its two subgroups, giving 6 rows.
        assertEquals(6, receivers.getAdapterReceiver().getItemCount());
        clickRow(list, 4);                 // 5А: its user
        assertEquals(7, receivers.getAdapterReceiver().getItemCount());
        clickRow(list, 5);                 // tick Смирнова
        // Row 5 is the user inside the subgroup at row 4; it is now ticked.
        assertTrue(receivers.getAdapterReceiver().getVisibleItems().get(5).isChecked());
        receivers.getBinding().edSearch.setText("кузнецов");
        StandIn.waitUntil("the search", () -> receivers.getAdapterReceiver().getItemCount() == 5);   // Учителя+user, classes+8Б+user
        receivers.getBinding().edSearch.setText("никто");
        StandIn.waitUntil("no match", () -> receivers.getBinding().textEmpty.isShown());
        assertEquals("Никого не найдено", receivers.getBinding().textEmpty.getText().toString());
        receivers.getBinding().edSearch.setText("");
        // Clearing the search restores the tree as it was expanded before, with 7 rows, and the
        // tick survives the filtering.
        StandIn.waitUntil("the whole tree", () -> receivers.getAdapterReceiver().getItemCount() == 7);   // as it was expanded
        assertTrue(receivers.getAdapterReceiver().getVisibleItems().get(5).isChecked());
        receivers.getBinding().toolbarLayout.customToolbar.getMenu().performIdentifierAction(R.id.action_submit, 0);
        StandIn.waitUntil("the chip", () -> message.getBinding().chipsContainer.getChildCount() == 1);
        assertEquals("Смирнова Ольга Петровна", ((Chip) message.getBinding().chipsContainer.getChildAt(0)).getText().toString());
        // Submitting closes the receivers screen and returns the ticked user as the single chip.
        assertTrue(receivers.isFinishing());

        File file = File.createTempFile("plan", ".txt");
        Files.write(file.toPath(), "план экскурсии".getBytes(StandardCharsets.UTF_8));
        Uri broken = Uri.parse("content://files/broken.txt");
        // Reading from this content URI throws, so its upload must fail.
        shadowOf(message.getContentResolver()).registerInputStream(broken, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk gone");
            }
        });
        // A completed upload reports progress 1.
        assertEquals(1f, upload(message, Uri.fromFile(file)).getProgress(), 0f);
        UploadedFileViewModel failed = upload(message, broken);
        assertTrue(failed.isFailed());
        assertNull(failed.getFileName());
        // A third file is uploaded and removed, leaving the successful file and the failed one.
        message.removeUploadedFile(upload(message, Uri.fromFile(File.createTempFile("other", ".txt"))));
        assertEquals(2, message.getUploadedFileAdapter().getItemCount());

        int before = folder(MessageFolderType.OUTCOME).size();
        // A subject of only a space counts as blank, so the send is refused.
        send(message, " ", "Прошу подписать согласие.");
        assertRefused(message);
        send(message, "Экскурсия", "Прошу подписать согласие.");
        // A successful send returns to the main screen with the flag that opens the messages
        // section.
        assertTrue(started(message).getBooleanExtra("FLAG_TO_MESSAGES", false));
        assertEquals("", MessagesGraph.of(standIn.graph).filterObserver.getFilter());
        List<ThreadModel> outbox = folder(MessageFolderType.OUTCOME);
        assertEquals(before + 1, outbox.size());
        // Only the successfully uploaded file goes with the message; the failed one is left out.
        assertEquals(1, bySubject(outbox, "Экскурсия").getFiles().size());

        logInAs("teacher", "teach");
        // Read as the receiving account, the message shows parent1 as its sender.
        assertEquals("parent1", bySubject(folder(MessageFolderType.INCOME), "Экскурсия").getSender().getId());
    }

    /**
     * Opens the first message of the folder on this tab of the Messages section, once it holds count.
     */
    private static MessageInfoActivity openFirst(MainActivity main, int tab, int count) {
        Fragment messages = StandIn.section(main);
        ((TabLayout) messages.requireView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        StandIn.waitUntil("the folder", () -> messages.getChildFragmentManager().findFragmentByTag("f" + tab) != null);
        MessageListFragment folder = (MessageListFragment) messages.getChildFragmentManager().findFragmentByTag("f" + tab);
        // The first row is clicked only after the folder holds the expected number of messages, so
        // row 0 is the intended message.
        StandIn.waitUntil("the messages", () -> folder.getAdapter().getItemCount() == count);
        folder.getBinding().recyclerMessages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = started(main);
        // The message opens over the list, so back returns to it.
        assertEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, opened).setup().get();
        // The screen counts as loaded once the sender's name is filled in.
        StandIn.waitUntil("the message", () -> info.getBinding().textName.getText().length() > 0);
        return info;
    }

    /**
     * A sent message offers no reply; an inbox message's web address opens. From the
     * inbox message, reply-all is refused and nothing reaches the server; a reply reaches its
     * sender in the thread ("Re: subject").
     */
    @Test
    public void replyReachesTheSenderAndReplyAllIsRefused() throws Exception {
        MainActivity main = standIn.openMain(new Intent().putExtra(MainActivity.FLAG_TO_MESSAGES, true));
        // Tab 1 is the outbox, with one message (m3); a sent message hides the reply actions.
        assertEquals(View.GONE, openFirst(main, 1, 1).getBinding().layoutActions.getVisibility());   // m3
        MessageInfoActivity info = openFirst(main, 0, 2);   // m1, the newest
        assertEquals(View.VISIBLE, info.getBinding().layoutActions.getVisibility());
        TextView text = info.getBinding().textMessage;
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent link = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://math.example.org/kontrolnaya", link.getDataString());

        int before = folder(MessageFolderType.OUTCOME).size();
        info.getBinding().layoutReplyAll.performClick();
        SendMessageActivity replyAll = Robolectric.buildActivity(SendMessageActivity.class, started(info)).setup().get();
        send(replyAll, "Всем", "Текст");
        assertRefused(replyAll);
        // The refused reply-all added nothing to the outbox.
        assertEquals(before, folder(MessageFolderType.OUTCOME).size());

        info.getBinding().layoutReply.performClick();
        SendMessageActivity reply = Robolectric.buildActivity(SendMessageActivity.class, started(info)).setup().get();
        assertEquals("Re: Контрольная работа", reply.getBinding().edTheme.getText().toString());
        // The reply's subject is prefilled from the message and locked.
        assertFalse(reply.getBinding().edTheme.isEnabled());
        assertEquals("Смирнова Ольга", ((TextView) reply.getBinding().chipsContainer.getChildAt(0)).getText().toString());
        // "ignored" is typed into the locked subject field, yet the lookup below finds the reply
        // under its prefilled subject.
        send(reply, "ignored", "Спасибо, поняли.");
        started(reply);
        assertNotNull(bySubject(folder(MessageFolderType.OUTCOME), "Re: Контрольная работа"));
        // Read as the teacher, the reply is in the inbox with the body that was typed.
        logInAs("teacher", "teach");
        assertEquals("Спасибо, поняли.", bySubject(folder(MessageFolderType.INCOME), "Re: Контрольная работа").getBody());
    }
}
