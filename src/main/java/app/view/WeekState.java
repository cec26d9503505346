package app.view;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A screen that shows a list of weeks to choose from.
 */
public interface WeekState {

    void showWeeks(WeekSelection selection);

    final class WeekSelection {
        private final List<String> titles;
        private final List<String> periods;
        private final int selectedIndex;
        private final int currentIndex;

        /**
         * titles are the short labels shown in the spinner and periods the week periods the pages
         * load; both lists have one entry per week, in the same order. selectedIndex is the week
         * to show and currentIndex the week that contains today.
         */
        public WeekSelection(List<String> titles, List<String> periods, int selectedIndex, int currentIndex) {
            Intrinsics.checkNotNullParameter(titles, "titles");
            Intrinsics.checkNotNullParameter(periods, "periods");
            this.titles = titles;
            this.periods = periods;
            this.selectedIndex = selectedIndex;
            this.currentIndex = currentIndex;
        }

        public final List<String> getTitles() {
            return titles;
        }

        public final List<String> getPeriods() {
            return periods;
        }

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        public final int getCurrentIndex() {
            return currentIndex;
        }
    }
}
