package model;

/**
 * A row of the main screen's drawer. Item is the only kind the drawer shows so far.
 */
public abstract class MenuEntry {

    private MenuEntry() {
    }

    /**
     * A section the drawer opens: key tells MainActivity which one.
     */
    public static final class Item extends MenuEntry {
        private final String key;
        private final String title;
        private final String badgeText;
        private final int iconRes;
        private final String contentDescription;
        private final boolean selected;

        public Item(String key, String title, String badgeText, int iconRes, boolean selected) {
            this.key = key;
            this.title = title;
            this.badgeText = badgeText;
            this.iconRes = iconRes;
            this.contentDescription = title;
            this.selected = selected;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getContentDescription() {
            return contentDescription;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
