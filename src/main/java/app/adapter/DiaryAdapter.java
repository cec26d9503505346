/*
 * Draws a diary page through a list-delegation adapter: each delegate added in the constructor
 * handles its own kind of DiaryViewType row, and the delegates manager picks one per item. A
 * single listener object serves files, homework and online lessons.
 */
package app.adapter;

import app.ui.common.TooltipGravityHelper;
import app.ui.diary.HolidayDelegate;
import app.ui.diary.HomeworkDelegate;
import app.ui.diary.LessonInfoDelegate;
import app.ui.diary.MarksDelegate;
import app.ui.diary.OnlineLessonDelegate;
import app.ui.diary.TitleDelegate;
import app.ui.diary.TopicDelegate;
import app.ui.diary.VacationStubDelegate;
import app.ui.files.FileAdapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.tornetra.client.model.diary.DiaryViewType;

import java.util.ArrayList;
import java.util.List;

import tooltip.TooltipDelegate;

/**
 * A diary page's rows, each kind drawn by its delegate of app/ui/diary.
 */
public final class DiaryAdapter extends ListDelegationAdapter<List<DiaryViewType>> {

    /**
     * The bound on L makes the compiler require the one listener to implement all three click
     * interfaces, so it can be passed to both HomeworkDelegate slots and to OnlineLessonDelegate.
     */
    public <L extends FileAdapter.FileClickListener & HomeworkDelegate.OnHomeworkClickListener
            & OnlineLessonDelegate.OnOnlineLessonClickListener> DiaryAdapter(L listener,
            TooltipDelegate tooltipDelegate, TooltipGravityHelper tooltipGravityHelper) {
        delegatesManager.addDelegate(new TitleDelegate())
                .addDelegate(new LessonInfoDelegate())
                .addDelegate(new TopicDelegate())
                .addDelegate(new HomeworkDelegate(listener, listener))
                .addDelegate(new MarksDelegate(tooltipDelegate, tooltipGravityHelper))
                .addDelegate(new OnlineLessonDelegate(listener))
                .addDelegate(new HolidayDelegate())
                .addDelegate(new VacationStubDelegate());
        // Starts with an empty list, so the adapter has items before the first page arrives.
        setItems(new ArrayList<>());
    }

    @Override
    public void setItems(List<DiaryViewType> items) {
        super.setItems(items);
        // Every row is redrawn after each new list, since the whole page is replaced at once.
        notifyDataSetChanged();
    }
}
