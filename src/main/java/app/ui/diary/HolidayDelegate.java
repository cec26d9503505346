/*
 * Renders the holiday entries of a diary list as a single text row. The list adapter routes items
 * with isForViewType and calls onCreateViewHolder to inflate a HolidayItemBinding.
 * onBindViewHolder then passes the holiday name to the view holder, which falls back to a string
 * resource when the name is empty.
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

import ru.tornetra.kursk.R;

import app.binding.HolidayItemBinding;

public final class HolidayDelegate extends AbsListItemAdapterDelegate<DiaryViewType.Holiday, DiaryViewType, HolidayDelegate.HolidayViewHolder> {

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        // Items are chosen by runtime type alone, so only Holiday items reach onBindViewHolder,
        // which is what makes the narrowed item type there valid.
        return item instanceof DiaryViewType.Holiday;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.Holiday item, HolidayViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindHolidayName(item.getName());
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToParent is false because RecyclerView adds the item view to the list itself;
        // attaching it here as well would give the view a parent too early.
        HolidayItemBinding binding = HolidayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new HolidayViewHolder(binding);
    }


    public final class HolidayViewHolder extends RecyclerView.ViewHolder {

        public final HolidayItemBinding binding;

        public HolidayViewHolder(HolidayItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }

        public final void bindHolidayName(String holidayName) {
            Intrinsics.checkNotNullParameter(holidayName, "holidayName");

            View itemView = this.itemView;

            // An empty name ("") shows the R.string.vacation text instead; any non-empty name is
            // shown as it is.
            binding.textHoliday.setText(holidayName.length() == 0 ? itemView.getContext().getString(R.string.vacation) : holidayName);
        }
    }
}
