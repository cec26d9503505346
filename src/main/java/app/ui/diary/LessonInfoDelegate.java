/*
 * Renders the lesson rows of a diary list with subject, time and room text and a separator line.
 * The adapter routes LessonInfo items here through isForViewType and inflates a
 * LessonInfoItemBinding in onCreateViewHolder. On bind it hands each item to the view holder,
 * which fills all three texts and sets the separator's visibility.
 */
package app.ui.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.extensions.ViewUtils;

import app.binding.LessonInfoItemBinding;

public final class LessonInfoDelegate extends AbsListItemAdapterDelegate<DiaryViewType.LessonInfo, DiaryViewType, LessonInfoDelegate.LessonInfoViewHolder> {

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.LessonInfo;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.LessonInfo item, LessonInfoViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindLessonInfo(item);
    }

    @Override
    public LessonInfoViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LessonInfoItemBinding binding = LessonInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new LessonInfoViewHolder(binding);
    }


    /**
     * Keeps the inflated binding so that each bind can reach the named child views directly
     * instead of looking them up again.
     */
    public final class LessonInfoViewHolder extends RecyclerView.ViewHolder {

        public final LessonInfoItemBinding binding;

        public LessonInfoViewHolder(LessonInfoItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindLessonInfo(DiaryViewType.LessonInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");

            View separator = binding.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // The separator is hidden only on the item marked last and shown on all others;
            // setting it in both cases stops a recycled row from keeping its previous item's
            // state.
            ViewUtils.setVisible(separator, info.isLast() == false);

            binding.textSubject.setText(info.getSubject());
            binding.textTime.setText(info.getTime());
            binding.textRoom.setText(info.getRoom());
        }
    }
}
