package app.ui.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.tornetra.kursk.R;

import app.binding.OnlineLessonItemBinding;

/**
 * Renders an online lesson's status icon and label, and forwards taps on the whole row to the
 * listener.
 */
public final class OnlineLessonDelegate extends AbsListItemAdapterDelegate<DiaryViewType.OnlineLesson, DiaryViewType, OnlineLessonDelegate.OnlineLessonViewHolder> {

    public final OnOnlineLessonClickListener clickListener;

    public OnlineLessonDelegate(OnOnlineLessonClickListener onOnlineLessonClickListener) {
        Intrinsics.checkNotNullParameter(onOnlineLessonClickListener, "onOnlineLessonClickListener");

        clickListener = onOnlineLessonClickListener;
    }

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.OnlineLesson;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.OnlineLesson item, OnlineLessonViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindOnlineLesson(item);
    }

    @Override
    public OnlineLessonViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        OnlineLessonItemBinding binding = OnlineLessonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new OnlineLessonViewHolder(binding);
    }


    public final class OnlineLessonViewHolder extends RecyclerView.ViewHolder {

        public final OnlineLessonItemBinding binding;

        public OnlineLessonViewHolder(OnlineLessonItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindOnlineLesson(DiaryViewType.OnlineLesson onlineLesson) {
            Intrinsics.checkNotNullParameter(onlineLesson, "onlineLesson");

            View itemView = this.itemView;

            // Every branch sets icon, tint and text together, because a recycled row would
            // otherwise keep parts of its previous status. A null status throws here before any
            // view changes.
            switch (onlineLesson.getStatus()) {
                // Created shows the "soon" icon in dark gray with the "soon" label.
                case Created: {
                    binding.imageStatus.setImageResource(R.drawable.ic_online_soon);
                    binding.imageStatus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
                    binding.textStatus.setText(itemView.getContext().getString(R.string.online_lesson_soon));
                    break;
                }

                // Started is the only status drawn with the "on" icon and the primary app colour.
                case Started: {
                    binding.imageStatus.setImageResource(R.drawable.ic_online_button_on);
                    binding.imageStatus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.primaryAppColor));
                    binding.textStatus.setText(itemView.getContext().getString(R.string.online_lesson_started));
                    break;
                }

                // Any other status reuses the Created icon and tint but clears the label, so no
                // stale text stays on a recycled row.
                default: {
                    binding.imageStatus.setImageResource(R.drawable.ic_online_soon);
                    binding.imageStatus.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.darkGray));
                    binding.textStatus.setText("");
                    break;
                }
            }

            // Reassigned on every bind, whatever the status, so a tap reports the lesson now
            // shown.
            itemView.setOnClickListener(view -> dispatchClick(OnlineLessonDelegate.this, onlineLesson, view));
        }
    }

    /**
     * Handle click on online lesson
     */
    public interface OnOnlineLessonClickListener {

        /**
         * Called with the lesson bound to the tapped row.
         */
        void onOnlineLessonClick(DiaryViewType.OnlineLesson onlineLesson);
    }

    /**
     * Bridge for the click lambda. It reads the listener from the delegate at tap time.
     */
    private static void dispatchClick(OnlineLessonDelegate delegate, DiaryViewType.OnlineLesson onlineLesson, View view) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(onlineLesson, "$onlineLesson");

        delegate.clickListener.onOnlineLessonClick(onlineLesson);
    }
}
