/*
 * Renders a row of marks inside a diary list as a nested, wrapping flexbox list. The tooltip
 * delegate and the TooltipGravityHelper given to the constructor are passed unchanged into a new
 * MarksAdapter on every bind. As a result, mark items in every row share the same tooltip handling
 * and the same placement check based on screen size.
 */
package app.ui.diary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import tooltip.TooltipDelegate;

import app.ui.common.TooltipGravityHelper;

import marks.MarksAdapter;

import app.binding.MarksItemBinding;

public final class MarksDelegate extends AbsListItemAdapterDelegate<DiaryViewType.Marks, DiaryViewType, MarksDelegate.MarksViewHolder> {

    public final TooltipDelegate tooltipDelegate;
    /**
     * Tells mark items whether their view lies in the upper two thirds of the screen, judged
     * against the screen size this helper was built with.
     */
    public final TooltipGravityHelper tooltipGravityDelegate;

    public MarksDelegate(
            TooltipDelegate tooltipDelegate,
            TooltipGravityHelper tooltipGravityDelegate
    ) {
        Intrinsics.checkNotNullParameter(tooltipDelegate, "tooltipDelegate");
        Intrinsics.checkNotNullParameter(tooltipGravityDelegate, "tooltipGravityDelegate");

        this.tooltipDelegate = tooltipDelegate;
        this.tooltipGravityDelegate = tooltipGravityDelegate;
    }

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.Marks;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.Marks item, MarksViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        // Payloads are ignored, so every bind, including a partial update, rebuilds the whole
        // nested marks list.
        viewHolder.bindMarksList(item);
    }

    @Override
    public MarksViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        MarksItemBinding binding = MarksItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new MarksViewHolder(binding);
    }


    public final class MarksViewHolder extends RecyclerView.ViewHolder {

        public final MarksItemBinding binding;

        public MarksViewHolder(MarksItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindMarksList(DiaryViewType.Marks marks) {
            Intrinsics.checkNotNullParameter(marks, "marks");

            RecyclerView recyclerView = binding.recyclerMarks;

            // A new FlexboxLayoutManager and MarksAdapter are made each time a row is bound, so a
            // recycled row never keeps the marks of the item it showed before.
            recyclerView.setLayoutManager(new FlexboxLayoutManager(itemView.getContext()));

            MarksAdapter adapter = new MarksAdapter(tooltipDelegate, tooltipGravityDelegate);
            adapter.setItems(marks.getMarks());
            recyclerView.setAdapter(adapter);
        }
    }
}
