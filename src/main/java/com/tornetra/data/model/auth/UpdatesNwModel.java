package com.tornetra.data.model.auth;

import java.util.List;

/**
 * One page of a student's updates feed, newest first: the latest entries (on page 1 only) and a
 * page of the older ones; hasMore tells whether a next page of older entries exists.
 */
public final class UpdatesNwModel {
    private int page;
    private boolean hasMore;
    private List<Item> latest;
    private List<Item> old;

    public int getPage() {
        return page;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<Item> getLatest() {
        return latest;
    }

    public List<Item> getOld() {
        return old;
    }

    /**
     * type is "mark", "rebuke" or "note"; date is yyyy-MM-dd. value, weight, description, code and
     * category come with marks only.
     */
    public static final class Item {
        private String id;
        private String type;
        private String date;
        private String subject;
        private String text;
        private String value;
        private String weight;
        private String description;
        private String code;
        private String category;
        private String altCode;
        private String altCategory;

        public String getId() { return id; }
        public String getType() { return type; }
        public String getDate() { return date; }
        public String getSubject() { return subject; }
        public String getText() { return text; }
        public String getValue() { return value; }
        public String getWeight() { return weight; }
        public String getDescription() { return description; }
        public String getCode() { return code; }
        public String getCategory() { return category; }
        public String getAltCode() { return altCode; }
        public String getAltCategory() { return altCategory; }
    }
}
