/*
 * Turns each user action in the app into an analytics event with a fixed snake_case name and, for
 * some actions, name-value parameters. All of them go through the single abstract log method that
 * a concrete subclass supplies. The overrides hold no state and only choose the event name and
 * parameters, so where and how events are delivered lives entirely in the subclass's log. Event
 * and organization names that Utils.isEmpty reports as empty are swapped for a placeholder, while
 * the other free-text values pass through unchanged.
 */
package com.brivivel.android.app.analytics.stories;

import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.utils.Utils;

public abstract class BaseAnalyticsBook extends Logbook.Book {

    //<editor-fold desc="Users actions">
    @Override
    public void logSignIn() {
        log("sign_in");
    }

    @Override
    public void logSignUp() {
        log("sign_up");
    }

    @Override
    public void logSignOut() {
        log("sign_out");
    }

    @Override
    public void logProfileEdit() {
        log("profile_edit");
    }

    @Override
    public void logProfileComplete() {
        log("profile_complete");
    }
    //</editor-fold>

    //<editor-fold desc="Events activation/checkIn/checkOut">
    @Override
    public void logEventCodeEntered() {
        log("event_code_entered");
    }

    @Override
    public void logEventCheckIn(String eventName) {
        // When Utils.isEmpty reports the event name as empty, the placeholder "(not set)" is sent
        // instead, so the event_name parameter gets a visible value; a name like "Expo" is sent
        // unchanged.
        log("event_check_in",
                "event_name", Utils.isEmpty(eventName) ? "(not set)" : eventName);
    }

    @Override
    public void logEventCheckOut() {
        log("event_check_out");
    }

    @Override
    public void logEventSwitch() {
        log("event_switch");
    }
    //</editor-fold>

    //<editor-fold desc="Search">
    @Override
    public void logEventsSearchNoResults(String searchType, String searchQuery) {
        // Unlike check-in and follow events, neither search value gets a fallback, so the logger
        // receives the type and query exactly as passed in.
        log("events_search_no_results",
                "search_type", searchType,
                "search_query", searchQuery);
    }
    //</editor-fold>

    //<editor-fold desc="QR code">
    @Override
    public void logQRCodeScan(String scanResult) {
        log("qr_code_scan",
                "scan_result", scanResult);
    }
    //</editor-fold>

    //<editor-fold desc="Help">
    @Override
    public void logHelpCenterAction(String actionName) {
        log("help_center_action",
                "action_name", actionName);
    }
    //</editor-fold>

    //<editor-fold desc="Settings">
    @Override
    public void logPushNotificationsState(boolean newState) {
        // The flag selects one of two distinct event names rather than being sent as a parameter,
        // so true logs push_notifications_on and false logs push_notifications_off, with no extra
        // data either way.
        if (newState) {
            log("push_notifications_on");
        } else {
            log("push_notifications_off");
        }
    }

    @Override
    public void logPushNotificationsSound(boolean newState) {
        if (newState) {
            log("push_notifications_sound_on");
        } else {
            log("push_notifications_sound_off");
        }
    }
    //</editor-fold>

    //<editor-fold desc="Following">
    @Override
    public void logOrganizationFollow(String organizationName) {
        // Uses the same "(not set)" fallback as check-in, and unfollow repeats it, so follow and
        // unfollow report the organization the same way.
        log("organization_follow",
                "organization_name", Utils.isEmpty(organizationName) ? "(not set)" : organizationName);
    }

    @Override
    public void logOrganizationUnfollow(String organizationName) {
        log("organization_unfollow",
                "organization_name", Utils.isEmpty(organizationName) ? "(not set)" : organizationName);
    }
    //</editor-fold>

    //<editor-fold desc="Password restoring">
    @Override
    public void logResetPassword() {
        log("reset_password_open");
    }

    @Override
    public void logResetPasswordSent() {
        log("reset_password_sent");
    }

    //</editor-fold>

    //<editor-fold desc="Rate us">
    @Override
    public void logLoveDialogAnswer(String answer) {
        log("love_dialog_answered",
                "answer", answer);
    }

    @Override
    public void logRateDialogAnswer(String answer) {
        log("rate_dialog_answered",
                "answer", answer);
    }
    //</editor-fold>

    @Override
    public void logSettingsMenuClick(String menuItem) {
        // The menu item is concatenated into the event name itself, so "about" yields
        // settings_menu_click_about and every distinct item becomes its own event; a null item
        // yields settings_menu_click_null by Java string concatenation.
        log("settings_menu_click_" + menuItem);
    }

    /**
     * Every method above funnels here with the event name first and, where present, parameters as
     * consecutive name-then-value strings, e.g. "scan_result", scanResult; the subclass decides
     * how these are stored or sent.
     */
    public abstract void log(String event, String... params);
}
