/*
 * Applies fetched remote-config values to AppConfigProvider and then completes the emitter;
 * RemoteConfigRepository runs it as the fetch success callback.
 */
package app.ui;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.config.AppConfigProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.CompletableEmitter;
import kotlin.Unit;

public final class ConfigApplier extends Lambda implements Function1 {
    public final AppConfigProvider configProvider;
    public final FirebaseRemoteConfig config;
    public final CompletableEmitter emitter;

    public ConfigApplier(FirebaseRemoteConfig config, AppConfigProvider appConfigProvider, CompletableEmitter emitter) {
        super(1);
        this.config = config;
        this.configProvider = appConfigProvider;
        this.emitter = emitter;
    }

    public final void applyConfig(Boolean activated) {
        // Demo mode is on when the remote version code is at most this fixed constant; a key
        // Firebase does not have reads as 0 and so also turns demo mode on.
        boolean demoMode = this.config.getLong("demo_mode_version_code") <= 202503311L;
        this.configProvider.setDemoMode(demoMode);
        this.configProvider.setShowEnableLoginAuth(this.config.getBoolean("show_enable_login_auth"));
        String apiDevKey = this.config.getString("api_devkey");
        Intrinsics.checkNotNullExpressionValue(apiDevKey, "getString(...)");
        // The dev key is stored only when it is non-empty and demo mode is off; otherwise the
        // provider keeps whatever key it had.
        if (apiDevKey.length() > 0 && !demoMode) {
            this.configProvider.setApiDevKey(apiDevKey);
            this.configProvider.saveApiDevKey(apiDevKey);
        }
        // Skips completion once the subscriber has disposed.
        if (this.emitter.isDisposed()) {
            return;
        }
        this.emitter.onComplete();
    }

    @Override
    public Object invoke(Object obj) {
        applyConfig((Boolean) obj);
        return Unit.INSTANCE;
    }
}
