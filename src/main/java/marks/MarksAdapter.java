package marks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMarkBinding;
import app.ui.common.TooltipGravityHelper;

import com.tornetra.data.model.MarkNwModel;

import java.util.ArrayList;
import java.util.List;

import tooltip.TooltipDelegate;

/**
 * A lesson's marks as chips; tapping a mark with a comment shows the comment as a tooltip, above
 * the mark when it sits in the lower part of the screen.
 */
public final class MarksAdapter extends RecyclerView.Adapter<MarksAdapter.MarkViewHolder> {

    private final TooltipDelegate tooltipDelegate;
    private final TooltipGravityHelper tooltipGravityHelper;
    private final List<MarkNwModel> items = new ArrayList<>();

    public MarksAdapter(TooltipDelegate tooltipDelegate, TooltipGravityHelper tooltipGravityHelper) {
        this.tooltipDelegate = tooltipDelegate;
        this.tooltipGravityHelper = tooltipGravityHelper;
    }

    public void setItems(List<MarkNwModel> marks) {
        items.clear();
        items.addAll(marks);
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
        holder.binding.textDate.setText("");
        String comment = mark.getComment();
        holder.itemView.setOnClickListener(comment == null || comment.isEmpty() ? null : view ->
                tooltipDelegate.show(view, comment, !tooltipGravityHelper.isInUpperPart(view)));
    }

    public static final class MarkViewHolder extends RecyclerView.ViewHolder {
        final ItemMarkBinding binding;

        MarkViewHolder(ItemMarkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
