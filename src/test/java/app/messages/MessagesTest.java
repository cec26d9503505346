package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.StandIn;
import app.di.MessagesGraph;
import app.model.ScheduleResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornetra.client.feature.main.view.MainActivity;
import com.tornetra.client.feature.messageList.view.MessageListFragment;

import entity.MessageFolderType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import usecase.GetMessageInfoUseCase;

/**
 * The message folders and the message screen's loading, from the main screen's Messages tab,
 * against the school-server stand-in. parent1's inbox: m1 unread, m2 read and 201 unread copies
 * of m1, so two pages of 200; the outbox: m3.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public final StandIn standIn = new StandIn(data -> {
        JsonArray messages = data.getAsJsonArray("messages");
        for (int i = 0; i < 201; i++) {
            JsonObject copy = messages.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "copy" + i);
            messages.add(copy);
        }
    });

    private MessageListFragment folder(MainActivity main, int tab) {
        Fragment messages = StandIn.section(main);
        StandIn.waitUntil("the folder", () -> messages.getChildFragmentManager().findFragmentByTag("f" + tab) != null);
        return (MessageListFragment) messages.getChildFragmentManager().findFragmentByTag("f" + tab);
    }

    /** The inbox pages on scroll and stops after the short page; the badge counts the unread; a filter narrows. */
    @Test
    public void inboxPagesOnScrollAndTheFilterNarrowsIt() {
        MainActivity main = standIn.openMain(new Intent().putExtra(MainActivity.FLAG_TO_MESSAGES, true));
        MessageListFragment inbox = folder(main, 0);
        StandIn.waitUntil("the first page", () -> inbox.getAdapter().getItemCount() == 200);
        assertEquals("202", main.getBinding().textBadgeMessages.getText().toString());
        RecyclerView list = inbox.getBinding().recyclerMessages;
        list.scrollBy(0, 1_000_000);
        StandIn.waitUntil("the second page", () -> inbox.getAdapter().getItemCount() == 203);
        list.scrollBy(0, 1_000_000);
        StandIn.waitUntil("no third page", () -> inbox.getAdapter().getItemCount() == 203);

        MessagesGraph.of(standIn.graph).filterObserver.setFilter("Расписание звонков");
        StandIn.waitUntil("the filtered folder", () -> inbox.getAdapter().getItemCount() == 1);
    }

    /** Reading the unread message lowers the count and its badge; the open folder keeps it. */
    @Test
    public void readingLowersTheUnreadCount() {
        MainActivity main = standIn.openMain(new Intent().putExtra(MainActivity.FLAG_TO_MESSAGES, true));
        MessageListFragment inbox = folder(main, 0);
        StandIn.waitUntil("the first page", () -> inbox.getAdapter().getItemCount() == 200);
        ScheduleResult result = new GetMessageInfoUseCase(MessagesGraph.of(standIn.graph).messageRepository)
                .execute(new GetMessageInfoUseCase.Params("m1", MessageFolderType.INCOME)).blockingGet();
        assertNull(result.getError());
        StandIn.waitUntil("the badge", () -> main.getBinding().textBadgeMessages.getText().toString().equals("201"));
        assertEquals(200, inbox.getAdapter().getItemCount());
    }
}
