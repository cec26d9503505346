/*
 * Shows one row per subject of a marks page, each row holding a horizontal list of that subject's
 * marks. setItems replaces the whole list and redraws it. onCreateViewHolder gives each row's
 * inner list a horizontal LinearLayoutManager. onBindViewHolder fills in the subject name and
 * average, then attaches a fresh marks.MarksAdapter built from the same tooltip delegate and
 * gravity helper that this adapter holds.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLessonMarksBinding;
import app.ui.common.TooltipGravityHelper;

import com.tornetra.data.model.marks.StudentMarksNwModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import tooltip.TooltipDelegate;

/**
 * The lessons of a marks page: each lesson's name and average over its marks (marks.MarksAdapter).
 */
public final class MarksAdapter extends RecyclerView.Adapter<MarksAdapter.LessonViewHolder> {

    /**
     * Passed on unchanged to every inner marks adapter, so all rows share one tooltip delegate and
     * one gravity helper.
     */
    private final TooltipDelegate tooltipDelegate;
    private final TooltipGravityHelper tooltipGravityHelper;
    /**
     * setItems copies the given elements into this list, so later structural changes to the
     * caller's list don't show until setItems is called again.
     */
    private final List<StudentMarksNwModel.Subject> items = new ArrayList<>();

    public MarksAdapter(TooltipDelegate tooltipDelegate, TooltipGravityHelper tooltipGravityHelper) {
        Intrinsics.checkNotNullParameter(tooltipDelegate, "tooltipDelegate");
        Intrinsics.checkNotNullParameter(tooltipGravityHelper, "tooltipGravityHelper");
        this.tooltipDelegate = tooltipDelegate;
        this.tooltipGravityHelper = tooltipGravityHelper;
    }

    public final void setItems(List<StudentMarksNwModel.Subject> lessons) {
        items.clear();
        items.addAll(lessons);
        notifyDataSetChanged();
    }

    public final int getItemsCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLessonMarksBinding binding = ItemLessonMarksBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The layout manager is set once, when the row is made, because a view holder is reused
        // for other subjects; only the inner adapter changes at bind time.
        binding.recyclerMarks.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        return new LessonViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder holder, int position) {
        StudentMarksNwModel.Subject lesson = items.get(position);
        holder.binding.textLessonName.setText(lesson.getSubject());
        holder.binding.textAverage.setText(lesson.getAverage());
        // A new inner adapter is made on every bind, so a recycled row never shows the marks of
        // the subject it held before.
        marks.MarksAdapter marksAdapter = new marks.MarksAdapter(tooltipDelegate, tooltipGravityHelper);
        marksAdapter.setItems(lesson.getMarks());
        holder.binding.recyclerMarks.setAdapter(marksAdapter);
    }

    public static final class LessonViewHolder extends RecyclerView.ViewHolder {
        public final ItemLessonMarksBinding binding;

        public LessonViewHolder(ItemLessonMarksBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
