/*
 * Builds the objects MainActivity's dependency graph needs: an analytics logger, a navigator, the
 * default display and its size, and snackbar and tooltip delegates. The methods live on one static
 * ModuleProviders instance rather than on the abstract module. Factory classes such as
 * DisplayFactory, RouterFactory and NavigatorProvider reach them through that instance and reject
 * null results. Each method checks its argument for null first and throws before building
 * anything.
 */
package app.di;

import android.graphics.Point;
import android.view.Display;

import com.tornetra.client.feature.main.view.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.snackbar.SnackbarDelegate;
import tooltip.TooltipDelegate;
import app.analytics.Analytics;
import app.analytics.FirebaseEventLogger;
import app.util.ActivityUtils;
import app.navigation.MainNavigator;
import ru.tornetra.kursk.R;
import app.navigation.Navigator;

/**
 * Dependencies provided for {@link MainActivity}.
 */
public abstract class MainActivityModule {

    /**
     * The one shared instance the factory classes call into; the marker constructor only forwards
     * to the no-argument constructor.
     */
    public static final MainActivityModule.ModuleProviders providers = new MainActivityModule.ModuleProviders((DefaultConstructorMarker)null);

    public static final class ModuleProviders {

        public Analytics provideAnalytics(FirebaseAnalytics analytics) {
            Intrinsics.checkNotNullParameter(analytics, "analytics");
            return new FirebaseEventLogger(analytics);
        }

        public Navigator provideNavigator(MainActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The navigator is tied both to the activity and to the mainFragmentsContainer view
            // id.
            return new MainNavigator(activity, R.id.mainFragmentsContainer);
        }

        public Point provideDisplaySize(Display display) {
            Intrinsics.checkNotNullParameter(display, "display");
            Point point = new Point();
            // Display.getSize fills the passed Point in place rather than returning a new one, so
            // a fresh Point is made per call.
            display.getSize(point);
            return point;
        }

        public SnackbarDelegate provideRouter(MainActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The snackbar delegate is built on the activity's root view, as found by
            // ActivityUtils, not on the activity itself.
            return new SnackbarDelegate(ActivityUtils.getRootView(activity));
        }

        public TooltipDelegate provideActivityHelper(MainActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new TooltipDelegate(activity);
        }

        public Display provideDefaultDisplay(MainActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Throws if the window manager returns null, so callers never receive a null Display.
            Intrinsics.checkNotNullExpressionValue(display, "getDefaultDisplay(...)");
            return display;
        }

        public ModuleProviders() { }

        public ModuleProviders(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
