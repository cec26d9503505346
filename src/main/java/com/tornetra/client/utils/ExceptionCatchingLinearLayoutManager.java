/*
 * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException, printing the stack
 * trace and a debug log line instead of letting the exception reach the caller.
 */
package com.tornetra.client.utils;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

public final class ExceptionCatchingLinearLayoutManager extends LinearLayoutManager {
    public ExceptionCatchingLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // propagates to RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException e) {
            String simpleName = ExceptionCatchingLinearLayoutManager.class.getSimpleName();
            e.printStackTrace();
            Log.d(simpleName, "onLayoutChildren(): " + Unit.INSTANCE);
        }
    }
}
