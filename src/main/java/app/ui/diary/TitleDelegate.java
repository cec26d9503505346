/*
 * Renders the title rows of a diary list by writing the item's title into a single text view. The
 * adapter uses isForViewType to route Title items here, and onCreateViewHolder inflates a
 * TitleItemBinding without attaching it to the parent. onBindViewHolder passes the item to the
 * view holder, which ignores payloads and rewrites the whole text each time.
 */
package app.ui.diary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.binding.TitleItemBinding;

public final class TitleDelegate extends AbsListItemAdapterDelegate<DiaryViewType.Title, DiaryViewType, TitleDelegate.TitleViewHolder> {

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.Title;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.Title item, TitleViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindTitle(item);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToParent is false because RecyclerView itself adds the returned item view to the
        // list.
        TitleItemBinding binding = TitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new TitleViewHolder(binding);
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {

        public final TitleItemBinding binding;

        public TitleViewHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindTitle(DiaryViewType.Title title) {
            Intrinsics.checkNotNullParameter(title, "title");

            // The text is overwritten on every bind, so a recycled holder never shows a stale
            // title.
            binding.textTitle.setText(title.getTitle());
        }
    }
}
