/*
 * Shows the updates list as plain text rows, with at most one footer row after them chosen by the
 * footer state. Every row is a TextView built in code, and each change of items or footer redraws
 * the whole list. Binding a row near the end while no footer shows posts a reload request to the
 * listener, and tapping the retry or error footer calls onRetry.
 */
package paging;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.tornetra.kursk.R;

import views.HeaderType;
import views.ScheduleItem;

/**
 * The updates rows (views.ScheduleItem) and one footer row under them: the loading row, the retry
 * row or the error row (both retry when tapped). Showing one of the last rows asks the listener
 * for the next page, unless a footer is showing.
 */
public final class UpdatesAdapter extends RecyclerView.Adapter<UpdatesAdapter.RowHolder> {

    /**
     * How close to the end a shown row must be to ask for the next page.
     */
    static final int PREFETCH_DISTANCE = 3;

    /**
     * NONE means no extra row; each other value adds one row after the items.
     */
    enum Footer { NONE, PROGRESS, RETRY, ERROR }

    private final PagedView listener;
    private final List<ScheduleItem> items = new ArrayList<>();
    private Footer footer = Footer.NONE;

    public UpdatesAdapter(PagedView listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int getDataSize() {
        return items.size();
    }

    public void showProgress() {
        setFooter(Footer.PROGRESS);
    }

    public void hideProgress() {
        // Only a PROGRESS footer is cleared, so a retry or error row shown in the meantime stays.
        if (footer == Footer.PROGRESS) {
            setFooter(Footer.NONE);
        }
    }

    public void showRetry() {
        setFooter(Footer.RETRY);
    }

    public void hideRetry() {
        // Clears both retry-type footers, as both show the retry row.
        if (footer == Footer.RETRY || footer == Footer.ERROR) {
            setFooter(Footer.NONE);
        }
    }

    public void showError() {
        setFooter(Footer.ERROR);
    }

    private void setFooter(Footer footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with a PROGRESS footer give 11 rows, the last at position 10.
        return items.size() + (footer == Footer.NONE ? 0 : 1);
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp in pixels: at density 2.0 this is 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        TextView row = holder.text;
        // Holders are reused between item and footer rows, so the click listener and gravity are
        // reset before every bind.
        row.setOnClickListener(null);
        row.setGravity(Gravity.START);
        // Positions past the items can only be the footer, since getItemCount adds a row only when
        // footer is not NONE.
        if (position >= items.size()) {
            row.setGravity(Gravity.CENTER);
            if (footer == Footer.PROGRESS) {
                row.setText("…");
            } else {
                row.setText(footer == Footer.ERROR
                        ? row.getResources().getString(R.string.updates_error) + ". " + row.getResources().getString(R.string.retry)
                        : row.getResources().getString(R.string.retry));
                row.setOnClickListener(v -> listener.onRetry());
            }
            return;
        }
        row.setText(textOf(row, items.get(position)));
        // With 10 items, binding positions 7 to 9 asks for more. Each such bind posts again, and
        // no request is made while any footer is shown.
        if (footer == Footer.NONE && position >= items.size() - PREFETCH_DISTANCE) {
            // post runs reload after the current bind and layout pass, because RecyclerView does
            // not allow the adapter to change from inside onBindViewHolder.
            row.post(listener::reload);
        }
    }

    private static String textOf(View row, ScheduleItem item) {
        if (item instanceof ScheduleItem.Header) {
            return row.getResources().getString(((ScheduleItem.Header) item).type == HeaderType.LATEST
                    ? R.string.updates_latest : R.string.updates_old);
        } else if (item instanceof ScheduleItem.Mark) {
            ScheduleItem.Mark mark = (ScheduleItem.Mark) item;
            return mark.date + "  " + mark.subject + ": " + mark.value
                    + (mark.description == null || mark.description.isEmpty() ? "" : " (" + mark.description + ")");
        } else if (item instanceof ScheduleItem.Rebuke) {
            ScheduleItem.Rebuke rebuke = (ScheduleItem.Rebuke) item;
            return rebuke.date + "  ! " + rebuke.text;
        }
        // Any item that is not a Header, Mark or Rebuke is cast to Note, so any other ScheduleItem
        // kind throws ClassCastException here.
        ScheduleItem.Note note = (ScheduleItem.Note) item;
        return note.date + "  " + note.text;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
