/*
 * Shows a list of marks in a RecyclerView. setItems replaces the whole list. Each bound row gets a
 * click listener that builds the tooltip text and asks the gravity helper where the row is at the
 * moment of the tap.
 */
package marks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMarkBinding;
import app.ui.common.TooltipGravityHelper;

import com.tornetra.data.model.MarkNwModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tooltip.TooltipDelegate;

/**
 * A lesson's marks as chips (the value over its day); a tap on a mark shows its day and the
 * teacher's comment in a tooltip, below the mark in the upper part of the screen and above it
 * lower down.
 */
public final class MarksAdapter extends RecyclerView.Adapter<MarksAdapter.MarkViewHolder> {

    private final TooltipDelegate tooltipDelegate;
    private final TooltipGravityHelper tooltipGravityHelper;
    /**
     * The adapter's own copy of the marks, read by position when rows are bound.
     */
    private final List<MarkNwModel> items = new ArrayList<>();

    public MarksAdapter(TooltipDelegate tooltipDelegate, TooltipGravityHelper tooltipGravityHelper) {
        Intrinsics.checkNotNullParameter(tooltipDelegate, "tooltipDelegate");
        Intrinsics.checkNotNullParameter(tooltipGravityHelper, "tooltipGravityHelper");
        this.tooltipDelegate = tooltipDelegate;
        this.tooltipGravityHelper = tooltipGravityHelper;
    }

    public final void setItems(List<MarkNwModel> marks) {
        // The list is cleared and refilled, so null shows no marks. Later changes to the caller's
        // list do not reach the adapter until setItems is called again.
        items.clear();
        if (marks != null) {
            items.addAll(marks);
        }
        // Every row is rebound because no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarkViewHolder(ItemMarkBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(MarkViewHolder holder, int position) {
        MarkNwModel mark = items.get(position);
        holder.binding.textMark.setText(mark.getValue());
        holder.binding.textDate.setText(shortDay(mark.getDate()));
        // The listener is set on every bind, so a recycled row always refers to its current mark.
        // The helper is asked only on tap, when the row's place on screen is current.
        holder.binding.getRoot().setOnClickListener(view -> tooltipDelegate.show(view, tooltipText(mark),
                !tooltipGravityHelper.isInUpperPart(view)));
    }

    /**
     * "dd.MM.yyyy" of the mark's day, then the comment on its own line when there is one.
     */
    public static String tooltipText(MarkNwModel mark) {
        String date = mark.getDate();
        // An eight-character date is read as yyyyMMdd: characters 7 to 8 give the day, 5 to 6 the
        // month and 1 to 4 the year. A date of any other length is shown unchanged, and a null
        // date shows as null.
        String day = date != null && date.length() == 8
                ? date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4) : String.valueOf(date);
        String comment = mark.getComment();
        // A comment made only of blanks is left out.
        return comment == null || comment.trim().isEmpty() ? day : day + "\n" + comment.trim();
    }

    private static String shortDay(String date) {
        // Uses the same layout as tooltipText but without the year. A date of any other length
        // shows nothing.
        return date != null && date.length() == 8 ? date.substring(6, 8) + "." + date.substring(4, 6) : "";
    }

    public static final class MarkViewHolder extends RecyclerView.ViewHolder {
        public final ItemMarkBinding binding;

        public MarkViewHolder(ItemMarkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
