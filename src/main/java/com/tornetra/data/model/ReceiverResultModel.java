/*
 * Gson builds a tree. Each Group holds its own users plus nested subgroups of the same type, to
 * any depth, so listing every user means walking the subgroups recursively or with a stack.
 */
package com.tornetra.data.model;

import java.util.List;

/**
 * The groups of people the user may write to, each with its users: {"groups": [...]}.
 */
public final class ReceiverResultModel {
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public static final class Group {
        private String key;
        private String name;
        /**
         * The users of this group only; users of its subgroups sit in those subgroups' lists.
         */
        private List<User> users;
        /**
         * Same Group type as the top level; null or empty at the leaves of the tree.
         */
        private List<Group> subgroups;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<User> getUsers() {
            return users;
        }

        public List<Group> getSubgroups() {
            return subgroups;
        }
    }

    /**
     * name is the id sendMessage takes in its comma-separated receiver list.
     */
    public static final class User {
        private String name;
        private String firstName;
        private String lastName;
        private String middleName;
        /**
         * info is copied as sent and is not read anywhere in this class.
         */
        private String info;

        public String getName() {
            return name;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getInfo() {
            return info;
        }
    }
}
