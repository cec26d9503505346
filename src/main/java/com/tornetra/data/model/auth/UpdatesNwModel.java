package com.tornetra.data.model.auth;

import java.util.List;

/**
 * One page of a student's updates feed, newest first; hasMore tells whether a next page exists.
 */
public final class UpdatesNwModel {
    private int page;
    private boolean hasMore;
    private List<Item> items;

    public int getPage() {
        return page;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * type is "mark", "homework" or "message"; date is yyyy-MM-dd HH:mm.
     */
    public static final class Item {
        private String id;
        private String type;
        private String date;
        private String subject;
        private String text;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }

        public String getSubject() {
            return subject;
        }

        public String getText() {
            return text;
        }
    }
}
