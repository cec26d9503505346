/*
 * Drives the sign-in screen: it lazily inflates its view binding, routes clicks and text edits to
 * the presenter, and carries out the presenter's view calls for progress, messages, the login
 * button, the vendor login group and prefilled credentials. onCreate attaches the keyboard
 * delegate and hides the progress bar. initViews runs setupListeners, which turns the school,
 * login and password text streams into typed inputs merged into one subscription. The presenter
 * comes from an injected Provider through createPresenter. Each injected field must be set before
 * its getter runs, since every getter throws while its field is still null.
 */
package com.tornetra.client.feature.authorization.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.analytics.AnalyticsScreen;

import com.tornetra.client.base.BaseActivity;
import com.tornetra.client.feature.authorization.presenter.AuthorizationInput;
import com.tornetra.client.feature.authorization.presenter.AuthorizationPresenter;
import com.tuyenmonkey.mkloader.MKLoader;

import app.binding.ActivityAuthorizationBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.List;

import javax.inject.Provider;

import keyboard.KeyboardAnimationDelegate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.AuthCredentials;

import moxy.presenter.InjectPresenter;

import app.navigation.Navigator;

import app.snackbar.MessageType;
import app.snackbar.SnackbarDelegate;

import ui.TapTrigger;
import app.ui.ViewClickObservables;

import app.extensions.ViewUtils;

public final class AuthorizationActivity extends BaseActivity implements AuthorizationView {
    /**
     * BindingInflater builds the binding on the first getBinding call, and every later call
     * returns that same instance. NONE mode takes no lock, so first access is meant to happen on
     * one thread.
     */
    public final Lazy binding = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            new BindingInflater(this)
    );

    public SnackbarDelegate snackbarDelegate;

    /**
     * Raw Provider whose get result createPresenter casts to AuthorizationPresenter; any other
     * type fails with a ClassCastException.
     */
    public Provider providerPresenter;

    public Navigator navigator;

    public KeyboardAnimationDelegate keyboardAnimationDelegate;

    /**
     * Assigned by the presenter binder's bind, not by this class; read it through getPresenter so
     * a missing binding fails with a named exception.
     */
    @InjectPresenter
    public AuthorizationPresenter presenter;

    @Override
    public void showProgress() {
        MKLoader progressBar = getBinding().progressBarLayout.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.setVisibleOrInvisible(progressBar, true);
    }

    @Override
    public void hideProgress() {
        MKLoader progressBar = getBinding().progressBarLayout.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.setVisibleOrInvisible(progressBar, false);
    }

    @Override
    public void showMessage(MessageType type, String text) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(text, "text");
        getSnackbarDelegate().show(type, text);
    }

    @Override
    public Navigator getNavigator() {
        Navigator navigator = this.navigator;
        // When the field was never assigned, Kotlin's UninitializedPropertyAccessException is
        // thrown naming it; the return null after it is never reached. The getters below follow
        // the same pattern.
        if (navigator != null) return navigator;
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        return null;
    }

    @Override
    public ActivityAuthorizationBinding getBinding() {
        return (ActivityAuthorizationBinding) binding.getValue();
    }

    public final KeyboardAnimationDelegate getKeyboardAnimationDelegate() {
        KeyboardAnimationDelegate delegate = keyboardAnimationDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardAnimationDelegate");
            return null;
        }
        return delegate;
    }

    public final AuthorizationPresenter getPresenter() {
        AuthorizationPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
        return presenter;
    }

    public final Provider getProviderPresenter() {
        Provider provider = providerPresenter;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("providerPresenter");
            return null;
        }
        return provider;
    }

    public final SnackbarDelegate getSnackbarDelegate() {
        SnackbarDelegate delegate = snackbarDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarDelegate");
            return null;
        }
        return delegate;
    }

    @Override
    public void onResume() {
        super.onResume();
        getKeyboardAnimationDelegate().onResume();
    }

    public final AuthorizationPresenter createPresenter() {
        // Called by the binder's providePresenter. The null check throws before the cast if the
        // provider yields null.
        Object object = getProviderPresenter().get();
        Intrinsics.checkNotNullExpressionValue(object, "get(...)");
        return (AuthorizationPresenter) object;
    }

    /**
     * Each call adds fresh subscriptions and never removes earlier ones. It is reached from
     * initViews.
     */
    public final void setupListeners() {
        ActivityAuthorizationBinding binding = getBinding();

        // Taps on the logo are counted by TapTrigger, and when it fires, onTrigger forwards to the
        // presenter's onLogoTrigger.
        new TapTrigger(new TapTrigger.Listener() {
            @Override
            public void onTrigger() {
                getPresenter().onLogoTrigger();
            }
        }, binding.tornetraLogo, null);

        Button loginButton = binding.login;
        Intrinsics.checkNotNullExpressionValue(loginButton, "login");
        Disposable loginClick = ViewClickObservables.viewClicks(loginButton)
                .subscribe(o -> {
                    // The keyboard is hidden before the presenter handles the login, so the click
                    // ends text entry first.
                    getKeyboardAnimationDelegate().hideKeyboard();
                    getPresenter().onLoginClick();
                });

        Intrinsics.checkNotNullExpressionValue(loginClick, "subscribe(...)");
        // The subscription joins the activity's disposables container so all the screen's
        // subscriptions can be disposed together.
        DisposableKt.addTo(loginClick, getDisposables());

        CardView loginViaGosuslugi = binding.loginViaGosuslugi;
        Intrinsics.checkNotNullExpressionValue(loginViaGosuslugi, "loginViaGosuslugi");
        Disposable gosuslugiClick = ViewClickObservables.viewClicks(loginViaGosuslugi)
                .subscribe(o -> getPresenter().onLoginViaGosuslugiClick());

        Intrinsics.checkNotNullExpressionValue(gosuslugiClick, "subscribe(...)");
        DisposableKt.addTo(gosuslugiClick, getDisposables());

        ConstraintLayout schoolContainer = binding.schoolContainer;
        Intrinsics.checkNotNullExpressionValue(schoolContainer, "schoolContainer");
        Disposable schoolClick = ViewClickObservables.viewClicks(schoolContainer)
                .subscribe(o -> getPresenter().onSchoolClick());

        Intrinsics.checkNotNullExpressionValue(schoolClick, "subscribe(...)");
        DisposableKt.addTo(schoolClick, getDisposables());

        // Taps on the field itself are forwarded to the container, so they also reach the
        // container's click stream and onSchoolClick.
        binding.schoolField.setOnClickListener(view -> binding.schoolContainer.performClick());

        // Each text stream is mapped to its own AuthorizationInput subtype so the presenter can
        // tell the fields apart in one merged stream. For example, text "abc" in the login field
        // becomes Login("abc").
        Function1 schoolMapper = SchoolInputMapper.INSTANCE;
        Observable schoolInputs = ViewClickObservables.textChanges(binding.schoolField)
                .map(
                        o -> (AuthorizationInput.School) schoolMapper.invoke(o)
                );

        Function1 loginMapper = LoginInputMapper.INSTANCE;
        Observable loginInputs = ViewClickObservables.textChanges(binding.loginField)
                .map(
                        o -> (AuthorizationInput.Login) loginMapper.invoke(o)
                );

        Function1 passwordMapper = PasswordInputMapper.INSTANCE;
        Observable passwordInputs = ViewClickObservables.textChanges(binding.passwordField)
                .map(
                        o -> (AuthorizationInput.Password) passwordMapper.invoke(o)
                );

        List inputs = CollectionsKt.listOf(
                (Object[]) new Observable[]{
                        schoolInputs,
                        loginInputs,
                        passwordInputs
                }
        );

        Function0 updatePasswordVisibilityImage = new PasswordVisibilityUpdater(binding);
        // Run once now so the icon matches the field's starting input type before any click.
        updatePasswordVisibilityImage.invoke();

        AppCompatImageView passwordVisibility = binding.passwordVisibility;
        Intrinsics.checkNotNullExpressionValue(passwordVisibility, "passwordVisibility");
        Disposable passwordVisibilityClick = ViewClickObservables.viewClicks(passwordVisibility)
                .subscribe(o -> {
                    // Selection is saved first because changing the input type can move the
                    // cursor; restoring it afterwards keeps the caret where the user left it.
                    Pair state = new Pair(
                            binding.passwordField.getSelectionStart(),
                            binding.passwordField.getSelectionEnd()
                    );

                    // A plain TYPE_CLASS_TEXT field becomes masked text, and any other type
                    // becomes plain. So a field that starts masked turns plain on the first tap.
                    binding.passwordField.setInputType(
                            binding.passwordField.getInputType() == InputType.TYPE_CLASS_TEXT ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT
                    );

                    binding.passwordField.setSelection(
                            ((Number) state.getFirst()).intValue(),
                            ((Number) state.getSecond()).intValue()
                    );

                    // Runs after setInputType so the icon reflects the new type.
                    updatePasswordVisibilityImage.invoke();
                });

        Intrinsics.checkNotNullExpressionValue(passwordVisibilityClick, "subscribe(...)");
        DisposableKt.addTo(passwordVisibilityClick, getDisposables());

        // merge emits items from all three sources as they arrive. An error from any one source
        // ends the whole merged stream, and after that no field change reaches the presenter.
        Observable allInputs = Observable.merge((Iterable) inputs);

        // Adapts each merged item to the presenter: every school, login or password change becomes
        // one onInputChanged call.
        final class InputHandler extends Lambda implements Function1 {
            public InputHandler() {
                super(1);
            }

            public final void onInput(AuthorizationInput input) {
                getPresenter().onInputChanged(input);
            }

            @Override
            public Object invoke(Object obj) {
                onInput((AuthorizationInput) obj);
                return Unit.INSTANCE;
            }
        }

        Function1 handleInputEvent = new InputHandler();

        Consumer onInputEvent = o -> handleInputEvent.invoke(o);
        Function1 ignoreError = ErrorIgnorer.INSTANCE;

        // Supplying an error consumer keeps a stream error away from RxJava's global error
        // handler; ErrorIgnorer then drops it.
        Disposable inputDisposable = allInputs.subscribe(
                onInputEvent,
                o -> ignoreError.invoke(o)
        );

        Intrinsics.checkNotNullExpressionValue(inputDisposable, "subscribe(...)");
        DisposableKt.addTo(inputDisposable, getDisposables());

        Group loginViaVendorGroup = binding.loginViaVendorGroup;
        Intrinsics.checkNotNullExpressionValue(loginViaVendorGroup, "loginViaVendorGroup");
        // The vendor group starts hidden and the loginViaGosuslugi card starts shown; the
        // presenter can reveal the group later through enableLoginViaVendor.
        ViewUtils.setVisible(loginViaVendorGroup, false);

        CardView loginViaGosuslugi2 = binding.loginViaGosuslugi;
        Intrinsics.checkNotNullExpressionValue(loginViaGosuslugi2, "loginViaGosuslugi");
        ViewUtils.setVisible(loginViaGosuslugi2, true);

        // Called after the input subscription exists, so a school text change made here can reach
        // the presenter through the school stream.
        updateSchoolField();
    }

    // Shows the school picker unless a school is built into this app variant.
    public final void updateSchoolField() {
        ActivityAuthorizationBinding binding = getBinding();
        // "edu" has length 3 and is not "null", so the else branch hides the container and writes
        // "edu" into the school field.
        String vendorId = "edu";

        if (vendorId.length() == 0 || Intrinsics.areEqual(vendorId, "null")) {
            binding.schoolContainer.setVisibility(View.VISIBLE);
        } else {
            binding.schoolContainer.setVisibility(View.GONE);
            binding.schoolField.setText(vendorId);
        }
    }

    @Override
    public void initViews() {
        setupListeners();
        getAnalytics().logEvent(AnalyticsScreen.AUTH_COMMON);
    }

    @Override
    public void setLoginEnabled(boolean isEnable) {
        getBinding().login.setEnabled(isEnable);
    }

    @Override
    public void enableLoginViaVendor(boolean isEnable) {
        // The group is shown or hidden as one unit, separately from the loginViaGosuslugi card
        // that setupListeners makes visible.
        Group group = getBinding().loginViaVendorGroup;
        Intrinsics.checkNotNullExpressionValue(group, "loginViaVendorGroup");
        ViewUtils.setVisible(group, isEnable);
    }

    @Override
    public void fillScreen(AuthCredentials loginViewModel) {
        Intrinsics.checkNotNullParameter(loginViewModel, "loginViewModel");

        ActivityAuthorizationBinding binding = getBinding();
        binding.schoolField.setText(loginViewModel.getSchool());
        binding.loginField.setText(loginViewModel.getLogin());
        // Places the caret after the prefilled login; for the login "user1" the caret goes to
        // index 5.
        binding.loginField.setSelection(loginViewModel.getLogin().length());
    }

    @Override
    public void hideMessage() {
        AuthorizationView.DefaultImpls.hideMessage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding inflates the binding on first use. The keyboard delegate is attached to the
        // loginViaGosuslugi card, and onResume later forwards to the same delegate.
        getKeyboardAnimationDelegate().attach(getBinding().loginViaGosuslugi);

        MKLoader progressBar = getBinding().progressBarLayout.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // The progress bar starts hidden until the presenter calls showProgress.
        ViewUtils.setVisibleOrInvisible(progressBar, false);
    }
}
