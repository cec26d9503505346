package com.tornetra.client.custom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import model.FinalGradeItem;

/**
 * The final grades table of the final grades screen (R.layout.fragment_final_grades).
 */
public class FinalGradesTableView extends TableLayout {

    public FinalGradesTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the table with the item's: its header in bold, then one row per subject. An item
     * without subjects leaves the table empty.
     */
    public void setGrade(FinalGradeItem item) {
        removeAllViews();
        if (item.isEmpty()) {
            return;
        }
        setStretchAllColumns(true);
        addView(row(item.getHeader(), true));
        for (List<String> cells : item.getRows()) {
            addView(row(cells, false));
        }
    }

    private TableRow row(List<String> cells, boolean header) {
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics()));
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView text = new TextView(getContext());
            text.setText(cell);
            text.setPadding(padding, padding, padding, padding);
            text.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
            row.addView(text);
        }
        return row;
    }
}
