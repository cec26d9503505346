/*
 * Adds three screen methods to the message and auth-message ones it inherits. It also holds a
 * static helper for the default hideMessage and the immutable object the profile is drawn from,
 * which the presenter builds and passes through showAboutUser.
 */
package com.tornetra.client.feature.aboutUser.view;

import app.view.AuthMessageView;
import app.view.MessageView;

import java.util.List;

import moxy.MvpView;

/**
 * The profile screen: the chosen student's and the signed-in user's data, and the students to
 * switch between.
 */
public interface AboutUserView extends MvpView, MessageView, AuthMessageView {

    void showAboutUser(AboutUserData aboutUserData);

    /**
     * selectedPosition is the index in list of the entry to mark as chosen; nothing here checks
     * that it is in range.
     */
    void showStudents(List list, int selectedPosition);

    void setStudentsVisible(boolean visible);

    /**
     * MessageView's default hideMessage, which AboutUserActivity forwards to.
     */
    final class DefaultImpls {
        public static void hideMessage(AboutUserView view) {
            // Passes this view to MessageView's helper, so the default behaviour is defined there
            // alone.
            MessageView.DefaultImpls.hideMessage(view);
        }
    }

    /**
     * What the screen shows for one student; empty strings for what the server does not tell.
     */
    final class AboutUserData {
        private final String name;
        private final boolean girl;
        private final String email;
        private final String className;
        private final String insuranceNumber;
        private final String additionalInfo;
        private final String info;
        private final List<String> items;

        /**
         * Stores each argument as given, with no checks; nulls are not rejected here.
         */
        public AboutUserData(String name, boolean girl, String email, String className, String insuranceNumber,
                String additionalInfo, String info, List<String> items) {
            this.name = name;
            this.girl = girl;
            this.email = email;
            this.className = className;
            this.insuranceNumber = insuranceNumber;
            this.additionalInfo = additionalInfo;
            this.info = info;
            this.items = items;
        }

        public String getName() {
            return name;
        }

        public boolean isGirl() {
            return girl;
        }

        public String getEmail() {
            return email;
        }

        public String getClassName() {
            return className;
        }

        public String getInsuranceNumber() {
            return insuranceNumber;
        }

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Returns the same list object that was passed to the constructor, not a copy, so every
         * holder of this data sees any change made to it.
         */
        public List<String> getItems() {
            return items;
        }
    }
}
