package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.analytics.Analytics;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpAppCompatFragment;

/**
 * Base of the app's fragments: injects the fragment and shows its binding as its view.
 */
public abstract class BaseFragment extends MvpAppCompatFragment {

    public CompositeDisposable disposables;
    public Analytics analytics;

    public abstract ViewBinding getBinding();

    /**
     * The string resource of the screen title; 0 for a fragment that sets no title.
     */
    public int getTitleRes() {
        return 0;
    }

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
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection must come before the presenters are created in onCreate.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        getDisposables().dispose();
        super.onDestroy();
    }
}
