package usecase;

import app.domain.UpdatesRepository;
import app.model.ScheduleResult;

import com.tornetra.data.model.auth.UpdatesNwModel;

import data.ScheduleRecord;
import data.UpdateItem;

import io.reactivex.Single;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One page of a student's updates as feed records. Page 1 is loaded afresh (mode 1: it replaces
 * the cached feed, and a failed fetch falls back to the cached pages, whose error then comes with
 * the result); a further page is appended (mode 2).
 */
public final class GetUpdatesUseCase {

    private final UpdatesRepository repository;

    public GetUpdatesUseCase(UpdatesRepository repository) {
        this.repository = repository;
    }

    public Single<Result> execute(Params params) {
        return repository.getUpdates(params.studentId, params.page, params.page == 1 ? 1 : 2)
                .map(result -> toResult(result));
    }

    @SuppressWarnings("unchecked")
    private static Result toResult(ScheduleResult result) {
        List<UpdatesNwModel> pages = (List<UpdatesNwModel>) result.getData();
        List<ScheduleRecord> latest = new ArrayList<>();
        List<ScheduleRecord> old = new ArrayList<>();
        int lastPage = 0;
        boolean hasMore = false;
        for (UpdatesNwModel page : pages) {
            addRecords(page.getLatest(), latest);
            addRecords(page.getOld(), old);
            lastPage = page.getPage();
            hasMore = page.getHasMore();
        }
        return new Result(new UpdateItem(latest, old), lastPage, hasMore, result.getError());
    }

    private static void addRecords(List<UpdatesNwModel.Item> items, List<ScheduleRecord> to) {
        if (items == null) {
            return;
        }
        for (UpdatesNwModel.Item item : items) {
            ScheduleRecord.Type type = "mark".equals(item.getType()) ? ScheduleRecord.Type.MARK
                    : "rebuke".equals(item.getType()) ? ScheduleRecord.Type.REBUKE
                    : "note".equals(item.getType()) ? ScheduleRecord.Type.NOTE : null;
            if (type != null) {
                to.add(new ScheduleRecord(item.getId(), type, parseDay(item.getDate()), item.getSubject(), item.getText(),
                        item.getValue(), item.getWeight(), item.getDescription(), item.getCode(), item.getCategory(),
                        item.getAltCode(), item.getAltCategory()));
            }
        }
    }

    private static Date parseDay(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
        } catch (ParseException | NullPointerException unreadable) {
            return null;
        }
    }

    public static final class Params {
        public final String studentId;
        public final int page;

        public Params(String studentId, int page) {
            this.studentId = studentId;
            this.page = page;
        }
    }

    /**
     * The records, the last page they reach, whether more pages follow, and the error of a failed
     * fetch when the records are the cached ones (else null).
     */
    public static final class Result {
        public final UpdateItem item;
        public final int lastPage;
        public final boolean hasMore;
        public final Throwable error;

        public Result(UpdateItem item, int lastPage, boolean hasMore, Throwable error) {
            this.item = item;
            this.lastPage = lastPage;
            this.hasMore = hasMore;
            this.error = error;
        }
    }
}
