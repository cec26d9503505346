/*
 * Static helpers turning Android widget events into RxJava Observables through RxBinding. Click
 * streams keep only the first event in each 300 ms window and deliver on the main thread. Spinner
 * and text streams skip the value emitted on subscription, then pass each item through the shared
 * PositionValidator or TextExtractor lambda using the invoke helpers.
 */
package app.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxMenuItem;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxAdapterView;
import com.jakewharton.rxbinding3.widget.RxTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public abstract class ViewClickObservables {
    public static final Observable menuItemClicks(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "<this>");
        // throttleFirst keeps the first click and drops the rest for 300 ms, so taps at 0, 120 and
        // 350 ms emit at 0 and 350 only.
        Observable observeOn = RxMenuItem.clicks(menuItem).throttleFirst(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "observeOn(...)");
        return observeOn;
    }

    public static final Observable viewClicks(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Observable observeOn = RxView.clicks(view).throttleFirst(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(observeOn, "observeOn(...)");
        return observeOn;
    }

    public static final Observable<Integer> spinnerSelections(Spinner spinner) {
        Intrinsics.checkNotNullParameter(spinner, "<this>");
        // skipInitialValue drops the current selection RxBinding emits on subscribe, so only later
        // selection changes pass.
        Observable selections = RxAdapterView.itemSelections(spinner).skipInitialValue();
        Function1 validator = PositionValidator.instance;
        // distinctUntilChanged suppresses a repeated position, e.g. 2, 2, 3 emits 2 then 3.
        Observable distinct = selections.filter(position -> invokePredicate(validator, position)).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinct, "distinctUntilChanged(...)");
        return distinct;
    }

    public static final boolean invokePredicate(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        // Unboxes the lambda's Boolean result for filter.
        return (Boolean) function.invoke(value);
    }

    public static final Observable textChanges(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        // Skips the text present at subscription, so only edits emit.
        Observable changes = RxTextView.textChanges(textView).skipInitialValue();
        Function1 extractor = TextExtractor.instance;
        Observable mapped = changes.map(text -> invokeMapper(extractor, text));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    public static final String invokeMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (String) function.invoke(value);
    }
}
