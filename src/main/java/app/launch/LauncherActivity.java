package app.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import app.domain.AuthRepository;
import app.navigation.Navigator;
import app.navigation.Router;

import app.navigation.AuthorizationScreen;
import app.navigation.MainScreen;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;

import app.navigation.Screen;

/**
 * The app's entry: a stored session opens the main screen, otherwise the login screen, through the
 * shared Router and this activity's navigator (an AppNavigator, which starts either as a new task).
 */
public final class LauncherActivity extends AppCompatActivity {

    public Router router;
    public Navigator navigator;
    public AuthRepository authRepository;

    private Disposable sessionCheck;
    private boolean navigated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // checkSession reports a missing login as an error (NotLoggedInException), never as false.
        sessionCheck = authRepository.checkSession().subscribe(
                loggedIn -> open(Boolean.TRUE.equals(loggedIn) ? new MainScreen() : new AuthorizationScreen()),
                error -> open(new AuthorizationScreen()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        router.setNavigator(navigator);
        if (navigated) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        router.removeNavigator();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        sessionCheck.dispose();
        super.onDestroy();
    }

    /**
     * The router keeps the command until onResume sets the navigator, so the launcher finishes only
     * once the screen has been started.
     */
    private void open(Screen screen) {
        navigated = true;
        router.navigateTo(screen);
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            finish();
        }
    }
}
