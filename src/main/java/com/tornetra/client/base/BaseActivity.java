package com.tornetra.client.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.analytics.Analytics;

import app.navigation.Navigator;
import app.navigation.Router;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpAppCompatActivity;

/**
 * Base of the app's screens: injects the activity, shows its binding, and lets the router
 * navigate through this activity's navigator while it is resumed.
 */
public abstract class BaseActivity extends MvpAppCompatActivity {

    public CompositeDisposable disposables;
    public Analytics analytics;
    public Router router;

    public abstract ViewBinding getBinding();

    public abstract Navigator getNavigator();

    /**
     * Called at the end of onCreate, once the binding is the content view.
     */
    public abstract void initViews();

    public final CompositeDisposable getDisposables() {
        CompositeDisposable disposables = this.disposables;
        if (disposables == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disposables");
        }
        return disposables;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }
        return analytics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate: Moxy creates the presenters there, through
        // the injected presenter providers.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        initViews();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        router.setNavigator(getNavigator());
    }

    @Override
    protected void onPause() {
        router.removeNavigator();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getDisposables().dispose();
        super.onDestroy();
    }
}
