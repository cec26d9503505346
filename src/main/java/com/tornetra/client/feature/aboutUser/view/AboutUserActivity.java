/*
 * Screen that shows a student's profile: name, avatar, e-mail, class, insurance number, free-text
 * info and a list of items. When the presenter reports more than one student, a spinner lets the
 * user switch between them. The activity wires the spinner, clicks and insets in initViews. The
 * presenter then drives it through the view callbacks: showStudents fills the spinner, a new
 * selection makes the presenter reload, and showAboutUser renders the result. studentPosition is
 * shared by the spinner pipeline, showStudents and state restore. On leaving, through back or the
 * toolbar home button, the caller is told whether the selected student changed.
 */
package com.tornetra.client.feature.aboutUser.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsScreen;

import app.ui.common.ClipboardHelper;

import com.tornetra.client.base.BaseToolbarActivity;
import com.tornetra.client.feature.aboutUser.presenter.AboutUserPresenter;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.AboutUserBinding;

import javax.inject.Provider;

import app.extensions.SpinnerUtils;
import app.extensions.ViewUtils;

import app.ui.ViewClickObservables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import moxy.presenter.InjectPresenter;

import app.navigation.Navigator;

import ru.tornetra.kursk.R;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import spinner.StudentsSpinnerAdapter;

import kotlin.collections.CollectionsKt;

import userinfo.AboutUserListAdapter;

/**
 * Each view lookup goes through getBinding(), so the layout is inflated once on first access and
 * reused after that.
 */
public final class AboutUserActivity extends BaseToolbarActivity implements AboutUserView {
    /**
     * NONE skips synchronization, so the first access must happen on the main thread, as it does
     * in onCreate and the view callbacks.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingProvider(this));
    /**
     * -1 means no student has been picked yet in this activity instance. A value of 0 or more is
     * either restored from saved state or set by the spinner pipeline, and it overrides the
     * presenter's default in showStudents.
     */
    public int studentPosition = -1;

    public ClipboardHelper clipboardDelegate;

    public Navigator navigator;

    /**
     * Source that providePresenter uses when Moxy asks for a new presenter instance.
     */
    public Provider presenterProvider;

    public SnackbarDelegate snackbarDelegate;
    public StudentsSpinnerAdapter studentsSpinnerAdapter;
    public AboutUserListAdapter aboutUserListAdapter;

    /**
     * Filled in by the generated binder, not by dependency injection. It must not be read before
     * Moxy has bound the activity.
     */
    @InjectPresenter
    public AboutUserPresenter presenter;

    public static final Companion Companion;
    /**
     * The key evaluates to "CompanionRESULT_STUDENT_CHANGED_KEY", because getSimpleName of the
     * nested Companion class is "Companion".
     */
    public static final String resultStudentChangedKey;

    public static final class Companion {
        public Companion() {
        }

        public final String getResultStudentChangedKey() {
            return AboutUserActivity.resultStudentChangedKey;
        }

        /**
         * Starts the screen with no input and returns the raw result code and intent, so the
         * caller reads the boolean extra under resultStudentChangedKey.
         */
        public static final class StartContract extends ActivityResultContract<Unit, ActivityResult> {
            @Override
            public Intent createIntent(Context context, Unit input) {
                return new Intent(context, AboutUserActivity.class);
            }

            @Override
            public ActivityResult parseResult(int resultCode, Intent intent) {
                return new ActivityResult(resultCode, intent);
            }
        }
    }

    @Override
    public AboutUserBinding getBinding() {
        return (AboutUserBinding) this.binding.getValue();
    }

    public final AboutUserPresenter providePresenter() {
        Object obj = getPresenterProvider().get();
        return (AboutUserPresenter) obj;
    }

    // Pads the toolbar below the system bars and keeps the content clear of the side and bottom insets.
    public static final WindowInsetsCompat applyInsets(AboutUserActivity aboutUserActivity, View view, WindowInsetsCompat windowInsets) {
        // The top inset goes only to the toolbar, so its background stays under the status bar.
        // Left, right and bottom go to the root. Returning CONSUMED stops child views from
        // applying the same insets again.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        View customToolbar = aboutUserActivity.getBinding().toolbar.customToolbar;
        customToolbar.setPadding(customToolbar.getPaddingLeft(), insets.top, customToolbar.getPaddingRight(), customToolbar.getPaddingBottom());
        View root = aboutUserActivity.getBinding().getRoot();
        root.setPadding(insets.left, root.getPaddingTop(), insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Copies the raw address from the view's tag rather than its text, because the text carries a
     * trailing icon span. An empty or missing tag, as setCopyableText leaves for an absent e-mail,
     * makes the click do nothing.
     */
    public static final void copyEmail(AboutUserActivity aboutUserActivity, String emailTitle, Object click) {
        Object tag = aboutUserActivity.getBinding().titleBaseInfoEMail.getTag();
        if (!(tag instanceof String)) {
            tag = null;
        }
        String email = (String) tag;
        if (email == null || email.length() == 0) {
            return;
        }
        ClipboardHelper clipboardDelegate = aboutUserActivity.getClipboardDelegate();
        String text = aboutUserActivity.getBinding().titleBaseInfoEMail.getTag().toString();
        // The title is inserted into the copied_link message that the clipboard helper shows after
        // copying.
        String message = aboutUserActivity.getString(R.string.copied_link, emailTitle);
        clipboardDelegate.copyToClipboard(emailTitle, text, message);
    }

    /**
     * Works like copyEmail, but on the insurance number view. Its tag holds the bare number set by
     * setCopyableText.
     */
    public static final void copyInsuranceNumber(AboutUserActivity aboutUserActivity, String insuranceNumberTitle, Object click) {
        Object tag = aboutUserActivity.getBinding().insuranceNumberValue.getTag();
        if (!(tag instanceof String)) {
            tag = null;
        }
        String insuranceNumber = (String) tag;
        if (insuranceNumber == null || insuranceNumber.length() == 0) {
            return;
        }
        ClipboardHelper clipboardDelegate = aboutUserActivity.getClipboardDelegate();
        String text = aboutUserActivity.getBinding().insuranceNumberValue.getTag().toString();
        String message = aboutUserActivity.getString(R.string.copied_link, insuranceNumberTitle);
        clipboardDelegate.copyToClipboard(insuranceNumberTitle, text, message);
    }

    static {
        Companion companion = new Companion();
        Companion = companion;
        // Runs once at class load, so the key is fixed before any intent is built or parsed.
        resultStudentChangedKey = companion.getClass().getSimpleName() + "RESULT_STUDENT_CHANGED_KEY";
    }

    public final ClipboardHelper getClipboardDelegate() {
        return this.clipboardDelegate;
    }

    @Override
    public Navigator getNavigator() {
        return this.navigator;
    }

    public final AboutUserPresenter getPresenter() {
        return this.presenter;
    }

    public final Provider getPresenterProvider() {
        return this.presenterProvider;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        return this.snackbarDelegate;
    }

    public final StudentsSpinnerAdapter getStudentsSpinnerAdapter() {
        return this.studentsSpinnerAdapter;
    }

    @Override
    public void hideProgress() {
        MKLoader mKLoader = getBinding().progressBar;
        ViewUtils.setVisible(mKLoader, false);
    }

    public final void setCopyableText(TextView textView, String text, int iconRes) {
        // An empty value clears both the text and the tag, so a copy click on this view returns
        // early.
        if (text.length() == 0) {
            textView.setText("");
            textView.setTag("");
            return;
        }
        textView.setTag(text);
        // The trailing "#" is replaced by the copy icon.
        String textWithIcon = text + " #";
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textWithIcon);
            spannableStringBuilder.setSpan(new ImageSpan(textView.getContext(), iconRes, ImageSpan.ALIGN_BOTTOM), textWithIcon.length() - 1, textWithIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } catch (Exception unused) {
            textView.setText(text);
        }
    }

    @Override
    public void initViews() {
        // Runs the one-time setup that the presenter callbacks depend on: spinner adapter,
        // selection stream, list adapter and copy click handlers.
        Toolbar customToolbar = getBinding().toolbar.customToolbar;
        setToolbar(customToolbar);
        setTitle(getString(R.string.about_user_title));
        getAnalytics().logEvent(AnalyticsScreen.PORTFOLIO);
        getBinding().studentsLayout.spStudents.setAdapter(getStudentsSpinnerAdapter());
        AppCompatSpinner appCompatSpinner = getBinding().studentsLayout.spStudents;
        Observable positions = ViewClickObservables.spinnerSelections(appCompatSpinner);
        // Only react when a different student is selected.
        Observable filtered = positions.filter(position -> studentPosition != (Integer) position);
        // The new position is stored before the presenter is called, so a showStudents triggered
        // by the reload keeps this selection instead of the default.
        Observable saved = filtered.doOnNext(position -> studentPosition = (Integer) position);
        // selectStudent runs before loadAboutUser, so the load uses the newly chosen student.
        Observable selected = saved.doOnNext(position -> getPresenter().selectStudent((Integer) position));
        Disposable spinnerSubscription = selected.subscribe(position -> getPresenter().loadAboutUser());
        // The subscription is added to the base activity's disposable container, so its lifetime
        // is tied to that container rather than disposed here.
        DisposableKt.addTo(spinnerSubscription, getDisposables());
        RecyclerView recyclerView = getBinding().aboutUserList;
        // Nested scrolling is turned off so the list scrolls with its surrounding layout instead
        // of separately.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter starts with no items. showAboutUser later gives it a fresh mutable copy of
        // each result.
        this.aboutUserListAdapter = new AboutUserListAdapter(null);
        recyclerView.setAdapter(this.aboutUserListAdapter);
        // The titles are resolved once here and captured by the click lambdas. They label the
        // clipboard entry and fill the confirmation message.
        String emailTitle = getString(R.string.about_user_email_copy_notification_title);
        AppCompatTextView appCompatTextView = getBinding().titleBaseInfoEMail;
        Disposable emailClicks = ViewClickObservables.viewClicks(appCompatTextView).subscribe(obj -> copyEmail(this, emailTitle, obj));
        DisposableKt.addTo(emailClicks, getDisposables());
        String insuranceNumberTitle = getString(R.string.about_user_insurance_number_copy_notification_title);
        TextView textView = getBinding().insuranceNumberValue;
        Disposable insuranceNumberClicks = ViewClickObservables.viewClicks(textView).subscribe(obj -> copyInsuranceNumber(this, insuranceNumberTitle, obj));
        DisposableKt.addTo(insuranceNumberClicks, getDisposables());
    }

    @Override
    public void showMessage(MessageType messageType, String text) {
        getSnackbarDelegate().show(messageType, text);
    }

    @Override
    public void showProgress() {
        MKLoader mKLoader = getBinding().progressBar;
        ViewUtils.setVisible(mKLoader, true);
    }

    @Override
    public void hideMessage() {
        AboutUserView.DefaultImpls.hideMessage(this);
    }

    public final void finishWithResult() {
        // The result is always RESULT_OK. The boolean extra from the presenter tells the caller
        // whether to refresh for a different student.
        Intent putExtra = new Intent().putExtra(resultStudentChangedKey, getPresenter().isStudentChanged());
        setResult(RESULT_OK, putExtra);
        finish();
    }

    @Override
    public void setStudentsVisible(boolean visible) {
        LinearLayoutCompat linearLayoutCompat = getBinding().studentsLayout.getRoot();
        ViewUtils.setVisible(linearLayoutCompat, visible);
    }

    @Override
    public void showAboutUser(AboutUserView.AboutUserData aboutUserData) {
        // Restarts the list's layout animation on every render, so each new student animates in.
        getBinding().aboutUserList.scheduleLayoutAnimation();
        ConstraintLayout titleLayout = getBinding().titleLayout;
        boolean classVisible = false;
        // An empty name hides both the title block and the info block, leaving only the item list
        // visible.
        ViewUtils.setVisible(titleLayout, aboutUserData.getName().length() > 0);
        ConstraintLayout infoLayout = getBinding().infoLayout;
        ViewUtils.setVisible(infoLayout, aboutUserData.getName().length() > 0);
        getBinding().titlePhoto.setImageResource(aboutUserData.isGirl() ? R.drawable.ic_girl_default_avatar : R.drawable.ic_boy_default_avatar);
        getBinding().titleBaseInfoName.setText(aboutUserData.getName());
        AppCompatTextView emailView = getBinding().titleBaseInfoEMail;
        setCopyableText(emailView, aboutUserData.getEmail(), R.drawable.ic_copy);
        AppCompatTextView classView = getBinding().titleClass;
        // The class label is shown only for a non-empty class name. Its text is set either way.
        if (aboutUserData.getClassName().length() > 0) {
            classVisible = true;
        }
        ViewUtils.setVisible(classView, classVisible);
        getBinding().titleClass.setText(aboutUserData.getClassName());
        TextView textView = getBinding().insuranceNumberValue;
        setCopyableText(textView, aboutUserData.getInsuranceNumber(), R.drawable.ic_copy);
        getBinding().additionalInfoValue.setText(aboutUserData.getAdditionalInfo());
        getBinding().infoValue.setText(aboutUserData.getInfo());
        AboutUserListAdapter aboutUserListAdapter = this.aboutUserListAdapter;
        // The items are copied into a new mutable list before being passed to the adapter.
        aboutUserListAdapter.setItems(CollectionsKt.toMutableList((Collection) aboutUserData.getItems()));
    }

    @Override
    public void showStudents(List list, int selectedPosition) {
        getStudentsSpinnerAdapter().setItems(list);
        AppCompatSpinner appCompatSpinner = getBinding().studentsLayout.spStudents;
        // The adapter's count is passed to the spinner helper right after the items are replaced,
        // keeping the spinner in step with the new list.
        SpinnerUtils.setItemCount(appCompatSpinner, getStudentsSpinnerAdapter().getCount());
        // With no earlier choice (-1), the presenter's selectedPosition is applied. Otherwise the
        // stored position wins, so a restored or user-chosen student survives a reload of the
        // list.
        if (this.studentPosition == -1) {
            AppCompatSpinner defaultSpinner = getBinding().studentsLayout.spStudents;
            SpinnerUtils.setSelection(defaultSpinner, selectedPosition, false);
        } else {
            AppCompatSpinner restoredSpinner = getBinding().studentsLayout.spStudents;
            SpinnerUtils.setSelection(restoredSpinner, this.studentPosition, false);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; finishWithResult sets the result and finishes the activity itself.
        finishWithResult();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // The spinner position saved in onSaveInstanceState is restored here, with 0 if the
            // key is absent. This is done before initViews and showStudents can run.
            this.studentPosition = bundle.getInt("STUDENT_POSITION_SPINNER", 0);
        }
        // Insets are applied to the root through applyInsets, which pads both the toolbar and the
        // root.
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (view, insets) -> applyInsets(this, view, insets));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button returns the same result as back, instead of the default
        // navigation.
        if (menuItem.getItemId() == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The spinner's current selection is saved, not studentPosition, so the restored value
        // matches what was on screen.
        bundle.putInt("STUDENT_POSITION_SPINNER", getBinding().studentsLayout.spStudents.getSelectedItemPosition());
    }
}
