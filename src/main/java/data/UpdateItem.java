package data;

import java.util.List;

/**
 * A student's updates as loaded so far: the latest entries (only the first page has them) and the
 * older ones, newest first.
 */
public final class UpdateItem {

    private final List<ScheduleRecord> latest;
    private final List<ScheduleRecord> old;

    public UpdateItem(List<ScheduleRecord> latest, List<ScheduleRecord> old) {
        this.latest = latest;
        this.old = old;
    }

    public List<ScheduleRecord> getLatest() { return latest; }
    public List<ScheduleRecord> getOld() { return old; }
}
