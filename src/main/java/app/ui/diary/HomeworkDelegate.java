/*
 * Renders diary homework entries: a title, an optional list of attached files, and a click that
 * reports the homework to a listener. Both listeners are supplied at construction and shared by
 * every view holder this delegate creates. On bind, the holder sets the text and installs a click
 * handler that goes through dispatchClick. It then either fills a nested flexbox list with a new
 * FileAdapter or hides that list when there are no files.
 */
package app.ui.diary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.extensions.ViewUtils;

import app.ui.files.FileAdapter;

import app.binding.HomeworkItemBinding;

public final class HomeworkDelegate extends AbsListItemAdapterDelegate<DiaryViewType.Homework, DiaryViewType, HomeworkDelegate.HomeworkViewHolder> {

    /**
     * Handed to each nested FileAdapter, so clicks on individual files go here rather than to the
     * homework listener.
     */
    public final FileAdapter.FileClickListener fileClickListener;
    public final OnHomeworkClickListener homeworkClickListener;

    public HomeworkDelegate(
            FileAdapter.FileClickListener fileClickListener,
            OnHomeworkClickListener onHomeworkClickListener
    ) {
        Intrinsics.checkNotNullParameter(fileClickListener, "fileClickListener");
        Intrinsics.checkNotNullParameter(onHomeworkClickListener, "onHomeworkClickListener");

        this.fileClickListener = fileClickListener;
        this.homeworkClickListener = onHomeworkClickListener;
    }

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.Homework;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.Homework item, HomeworkViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindItem(item);
    }

    @Override
    public HomeworkViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        HomeworkItemBinding binding = HomeworkItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new HomeworkViewHolder(binding);
    }


    public final class HomeworkViewHolder extends RecyclerView.ViewHolder {

        public final HomeworkItemBinding binding;

        public HomeworkViewHolder(HomeworkItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindItem(DiaryViewType.Homework homework) {
            Intrinsics.checkNotNullParameter(homework, "homework");

            View itemView = this.itemView;

            binding.textHomework.setText(homework.getTitle());

            // The listener is replaced on every bind, so a recycled row reports the homework it
            // currently shows, not one it showed earlier.
            itemView.setOnClickListener(view -> dispatchClick(HomeworkDelegate.this, homework, view));

            // Both branches set visibility explicitly, because a recycled holder may still be
            // showing the file list of a previous homework.
            if (homework.getFiles().isEmpty() == false) {
                RecyclerView filesList = binding.recyclerFilesAndResources;
                Intrinsics.checkNotNull(filesList);
                ViewUtils.setVisible(filesList, true);

                // A fresh layout manager and adapter are created on each bind, so nothing from the
                // previous binding's file list carries over.
                filesList.setLayoutManager(new FlexboxLayoutManager(filesList.getContext()));

                FileAdapter adapter = new FileAdapter(fileClickListener);
                adapter.setItems(homework.getFiles());
                filesList.setAdapter(adapter);
            } else {
                RecyclerView filesList = binding.recyclerFilesAndResources;
                Intrinsics.checkNotNullExpressionValue(filesList, "recyclerFilesAndResources");
                ViewUtils.setVisible(filesList, false);
            }
        }
    }

    /**
     * Static target of the row's click lambda; it forwards the captured homework to the delegate's
     * listener and ignores the clicked view.
     */
    private static void dispatchClick(HomeworkDelegate delegate, DiaryViewType.Homework homework, View view) {
        Intrinsics.checkNotNullParameter(delegate, "this$0");
        Intrinsics.checkNotNullParameter(homework, "$homework");

        delegate.homeworkClickListener.onHomeworkClick(homework);
    }

    public interface OnHomeworkClickListener {

        void onHomeworkClick(DiaryViewType.Homework homework);
    }
}
