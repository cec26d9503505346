package com.tornetra.client.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * A BaseActivity with a toolbar as its action bar. Subclasses call setToolbar from initViews.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    /**
     * Also shows the up arrow; the screens handle it as android.R.id.home in onOptionsItemSelected.
     */
    public final void setToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Does nothing before setToolbar, as there is no action bar yet.
     */
    public final void setToolbarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
