package com.tornetra.client.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

/**
 * The final grades table of the final grades screen (R.layout.fragment_final_grades).
 */
public class FinalGradesTableView extends TableLayout {

    public FinalGradesTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
