/*
 * Shows a fixed vacation placeholder row in a diary list; the item_diary_vacation_stub layout
 * holds all of its content, so binding writes nothing. VacationStub items are routed here by type,
 * and the view is inflated through the ViewUtils helper rather than a generated binding class.
 */
package app.ui.diary;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetra.client.model.diary.DiaryViewType;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.extensions.ViewUtils;

import ru.tornetra.kursk.R;

public final class VacationStubDelegate extends AbsListItemAdapterDelegate<DiaryViewType.VacationStub, DiaryViewType, VacationStubDelegate.VacationStubViewHolder> {

    @Override
    public boolean isForViewType(DiaryViewType item, List<DiaryViewType> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");

        return item instanceof DiaryViewType.VacationStub;
    }

    @Override
    public void onBindViewHolder(DiaryViewType.VacationStub item, VacationStubViewHolder viewHolder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");

        viewHolder.bindVacationStub();
    }

    @Override
    public VacationStubViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = ViewUtils.inflate(parent, R.layout.item_diary_vacation_stub, false);
        return new VacationStubViewHolder(view);
    }


    public final class VacationStubViewHolder extends RecyclerView.ViewHolder {

        public VacationStubViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Left empty because the stub row carries no item data; the layout alone decides what is
         * shown, so nothing needs resetting when a holder is recycled.
         */
        public final void bindVacationStub() {
        }
    }
}
