/*
 * Checks that a diary page presenter emits no navigation when an online lesson's link status is
 * Created or Finished. The router's navigator is replaced by a list that records every command.
 * The presenter's loader always returns an empty `Maybe`, so only the two link-status calls could
 * produce commands.
 */
package app.diary;

import static org.junit.Assert.assertTrue;

import app.mapper.DiaryViewMapper;
import app.model.LinkStatus;
import app.navigation.Command;
import app.navigation.Router;

import com.tornetra.client.feature.diaryPage.presenter.DiaryPagePresenter;
import com.tornetra.client.model.diary.DiaryViewType;

import dates.DateParser;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A diary page opens no link of an online lesson that is not started (the screen test opens a started one).
 */
public class DiaryPagePresenterRulesTest {

    @Test
    public void aCreatedOrFinishedOnlineLessonOpensNoLink() {
        Router router = new Router();
        List<Command> commands = new ArrayList<>();
        // Every command the router forwards lands in `commands`, so an empty list proves no screen
        // was opened.
        router.setNavigator(commands::add);
        DiaryPagePresenter presenter = new DiaryPagePresenter(router, request -> Maybe.empty(), new DiaryViewMapper(new DateParser()));
        presenter.onLinkStatusChanged(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.Created, "https://a"));
        presenter.onLinkStatusChanged(new DiaryViewType.OnlineLesson(LinkStatus.OnlineLessonStatus.Finished, "https://b"));
        // Both statuses are tried, with different links, and neither produces a command.
        assertTrue(commands.isEmpty());
    }
}
