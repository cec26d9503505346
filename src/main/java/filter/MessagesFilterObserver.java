package filter;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * The messages section's search filter, shared by the folders and the send screen (which clears
 * it after sending). Every change goes out on the subject.
 */
public final class MessagesFilterObserver {

    private final BehaviorSubject<String> filterSubject = BehaviorSubject.createDefault("");

    public String getFilter() {
        return filterSubject.getValue();
    }

    public Subject<String> getFilterSubject() {
        return filterSubject;
    }

    public void setFilter(String filter) {
        filterSubject.onNext(filter == null ? "" : filter);
    }
}
