/*
 * Shows a schedule as one flat list of mixed rows: day headers, lessons and tasks, held as plain
 * objects and told apart by instanceof. getItemViewType and onBindViewHolder both test the item's
 * class. A ScheduleLesson is a day header, a LessonItem is a lesson, and anything else is cast to
 * TaskItem. Day headers are bare bold TextViews built in code, while lessons and tasks share one
 * row layout, filled by bindLesson or bindTask. updateAppointment swaps in a copy of each matching
 * lesson carrying the new registered flag.
 */
package adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLessonScheduleBinding;
import app.extensions.ViewUtils;

import data.AppointmentState;

import feed.LessonItem;
import feed.TaskItem;

import java.util.ArrayList;
import java.util.List;

import schedule.ScheduleLesson;

/**
 * The rows of one week's schedule page: a header per day (ScheduleLesson), then its lessons
 * (LessonItem) and tasks (TaskItem). A lesson with an appointment shows a mark the user taps to
 * register or cancel; the listener is told the lesson's register id.
 */
public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_DAY = 0;
    public static final int TYPE_LESSON = 1;
    public static final int TYPE_TASK = 2;

    /**
     * Elements must be ScheduleLesson, LessonItem or TaskItem, because every other object is cast
     * to TaskItem when bound.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Not final: setListener can replace it or set it to null, and click handlers read the field
     * at tap time, so they always use the current listener.
     */
    private AppointmentListener listener;

    public ScheduleAdapter(AppointmentListener listener) {
        this.listener = listener;
    }

    public void setListener(AppointmentListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the shown rows
     * out of step with it.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Redraws the lesson rows of this register id with the new flag.
     */
    public void updateAppointment(String registerId, boolean registered) {
        // Every lesson with that register id is updated, not just the first, and lessons without
        // an appointment state are skipped; registerId must not be null because equals is called
        // on it.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof LessonItem && ((LessonItem) item).getState() != null
                    && registerId.equals(((LessonItem) item).getState().getRegisterId())) {
                // The list slot takes whatever withRegistered returns, and only that position is
                // redrawn.
                items.set(i, ((LessonItem) item).withRegistered(registered));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof ScheduleLesson) {
            return TYPE_DAY;
        }
        // Everything that is neither a day nor a lesson is reported as a task.
        return item instanceof LessonItem ? TYPE_LESSON : TYPE_TASK;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DAY) {
            TextView header = new TextView(parent.getContext());
            // Converts 16 dp to pixels: at density 2.0 this gives 32 px on three sides and 16 px
            // at the bottom.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setTypeface(header.getTypeface(), Typeface.BOLD);
            // Explicit RecyclerView params make the header take the list's full width and only the
            // height of its text.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(header);
        }
        // Both TYPE_LESSON and TYPE_TASK reach here, since lessons and tasks use the same row
        // layout.
        return new RowHolder(ItemLessonScheduleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof ScheduleLesson) {
            ((TextView) holder.itemView).setText(((ScheduleLesson) item).getLabel());
        } else if (item instanceof LessonItem) {
            ((RowHolder) holder).bindLesson((LessonItem) item);
        } else {
            ((RowHolder) holder).bindTask((TaskItem) item);
        }
    }

    static final class DayHolder extends RecyclerView.ViewHolder {
        DayHolder(View itemView) {
            super(itemView);
        }
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        final ItemLessonScheduleBinding binding;

        RowHolder(ItemLessonScheduleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindLesson(LessonItem item) {
            binding.scheduleSubjNum.setText(item.getExtra());
            binding.scheduleSubjName.setText(item.getTitle());
            binding.scheduleSubjRings.setText(item.getTimeRange());
            binding.scheduleSubjGroupAndTeacher.setText(item.getSubtitle());
            binding.scheduleSubjRoom.setText(item.getDescription());
            binding.scheduleSubjTopic.setText("");
            AppointmentState state = item.getState();
            // The star shows only for a lesson that has an appointment state; its image and
            // activated state both follow isRegistered.
            ViewUtils.setVisible(binding.imageComment, state != null);
            if (state != null) {
                binding.imageComment.setImageResource(state.isRegistered()
                        ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
                binding.imageComment.setActivated(state.isRegistered());
                // The tap sends only the register id and leaves the star unchanged, so the star
                // flips only when updateAppointment is called with the new flag.
                binding.imageComment.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.registerAppointment(state.getRegisterId());
                    }
                });
            } else {
                // Cleared so that a recycled row which earlier showed an appointment lesson
                // doesn't keep the old click handler.
                binding.imageComment.setOnClickListener(null);
            }
        }

        void bindTask(TaskItem item) {
            binding.scheduleSubjNum.setText(item.getLocalId());
            binding.scheduleSubjName.setText(item.getTitle());
            binding.scheduleSubjRings.setText(item.getTimeRange());
            binding.scheduleSubjGroupAndTeacher.setText(item.getPrefixSuffix());
            // Both bind methods set every field of the shared layout, so nothing from an earlier
            // item in a recycled row remains.
            binding.scheduleSubjRoom.setText("");
            binding.scheduleSubjTopic.setText(item.getAnnotation());
            ViewUtils.setVisible(binding.imageComment, false);
            binding.imageComment.setOnClickListener(null);
        }
    }
}
