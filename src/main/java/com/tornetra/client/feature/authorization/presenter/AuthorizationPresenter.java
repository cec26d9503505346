package com.tornetra.client.feature.authorization.presenter;

import app.auth.AuthorizeUserUseCase;
import app.auth.Config;
import app.auth.GetAuthEntityUseCase;
import app.config.AppConfigProvider;
import app.interceptor.BaseUrlInterceptor;
import app.navigation.Router;
import app.snackbar.MessageType;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tornetra.client.base.BasePresenter;
import com.tornetra.client.feature.authorization.view.AuthorizationView;

import app.navigation.GosAuthorizationScreen;
import app.navigation.MainScreen;

import io.reactivex.disposables.Disposable;

import moxy.InjectViewState;

/**
 * The login form: fills it from the stored school and login, keeps the entered values, enables
 * the login button once school, login and password are all given, signs in and opens the main
 * screen, or shows the error; opens the state-services sign-in.
 */
@InjectViewState
public final class AuthorizationPresenter extends BasePresenter<AuthorizationView> {
    /**
     * The remote-config switch that shows the vendor login (ConfigApplier reads the same key).
     */
    public static final String KEY_SHOW_VENDOR_LOGIN = "show_enable_login_auth";

    public final Router router;
    public final AuthorizeUserUseCase authorizeUserUseCase;
    public final GetAuthEntityUseCase getAuthEntityUseCase;
    public final AppConfigProvider configProvider;
    public final FirebaseRemoteConfig remoteConfig;
    public final Config config;
    public final BaseUrlInterceptor apiUrl;
    public final BaseUrlInterceptor webUrl;

    private String school = "";
    private String login = "";
    private String password = "";

    public AuthorizationPresenter(Router router, AuthorizeUserUseCase authorizeUserUseCase,
                                  GetAuthEntityUseCase getAuthEntityUseCase, AppConfigProvider configProvider,
                                  FirebaseRemoteConfig remoteConfig, Config config,
                                  BaseUrlInterceptor apiUrl, BaseUrlInterceptor webUrl) {
        this.router = router;
        this.authorizeUserUseCase = authorizeUserUseCase;
        this.getAuthEntityUseCase = getAuthEntityUseCase;
        this.configProvider = configProvider;
        this.remoteConfig = remoteConfig;
        this.config = config;
        this.apiUrl = apiUrl;
        this.webUrl = webUrl;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setLoginEnabled(false);
        getViewState().enableLoginViaVendor(remoteConfig.getBoolean(KEY_SHOW_VENDOR_LOGIN));
        Disposable fill = getAuthEntityUseCase.execute()
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .subscribe(credentials -> getViewState().fillScreen(credentials),
                        error -> getErrorHandler().handleError(error));
        getDisposables().add(fill);
    }

    public final void onInputChanged(AuthorizationInput input) {
        if (input instanceof AuthorizationInput.School) {
            school = input.getValue();
        } else if (input instanceof AuthorizationInput.Login) {
            login = input.getValue();
        } else if (input instanceof AuthorizationInput.Password) {
            password = input.getValue();
        }
        // An empty field keeps the button disabled, so no request is made without it.
        getViewState().setLoginEnabled(!school.trim().isEmpty() && !login.trim().isEmpty() && !password.isEmpty());
    }

    public final void onLoginClick() {
        Disposable signIn = authorizeUserUseCase.execute(school.trim(), login.trim(), password)
                .subscribeOn(getSchedulers().ioScheduler())
                .observeOn(getSchedulers().mainThreadScheduler())
                .doOnSubscribe(d -> getViewState().showProgress())
                .doFinally(() -> getViewState().hideProgress())
                .subscribe(() -> router.navigateTo(new MainScreen()),
                        error -> getErrorHandler().handleError(error));
        getDisposables().add(signIn);
    }

    public final void onLoginViaGosuslugiClick() {
        router.navigateTo(new GosAuthorizationScreen());
    }

    /**
     * The school field is hidden in this app (its school is built in, see
     * AuthorizationActivity.updateSchoolField), so there is no picker to open.
     */
    public final void onSchoolClick() {
    }

    /**
     * The hidden logo trigger: tells which build this is and which server it talks to.
     */
    public final void onLogoTrigger() {
        getViewState().showMessage(MessageType.SUCCESS, config.getVersionName() + "\n"
                + apiUrl.getBaseUrl() + "\n" + webUrl.getBaseUrl());
    }
}
