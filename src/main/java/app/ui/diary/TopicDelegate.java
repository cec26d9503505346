/*
 * Renders the topic rows of a diary list by writing the item's title into a single text view. The
 * adapter routes Topic items here by runtime type, onCreateViewHolder inflates a TopicItemBinding
 * without attaching it, and onBindViewHolder forwards the item to the view holder. Payloads are
 * ignored, so any update rewrites the full text.
 */
package app.ui.diary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.binding.TopicItemBinding;

public final class TopicDelegate extends AbsListItemAdapterDelegate<DiaryViewType.Topic, DiaryViewType, TopicDelegate.TopicViewHolder> {

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.Topic;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.Topic item, TopicViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindTopic(item);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToParent is false because RecyclerView attaches the returned item view itself.
        TopicItemBinding binding = TopicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new TopicViewHolder(binding);
    }


    public final class TopicViewHolder extends RecyclerView.ViewHolder {

        public final TopicItemBinding binding;

        public TopicViewHolder(TopicItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindTopic(DiaryViewType.Topic topic) {
            Intrinsics.checkNotNullParameter(topic, "topic");

            // Overwritten on every bind, so a recycled row never keeps an earlier topic's text.
            binding.textTopic.setText(topic.getTitle());
        }
    }
}
