package app.analytics;

/**
 * The screens and dialogs reported to analytics when they are shown.
 */
public enum AnalyticsScreen {
    ANNOUNCEMENT_INFO,
    AUTH_COMMON,
    AUTH_GOSUSLUGI,
    DIARY,
    DOWNLOAD_FILE_DIALOG,
    GOOGLE_PLAY_SERVICES_DIALOG,
    GRADES,
    MESSAGE_INFO,
    PORTFOLIO,
    RECEIVERS,
    SCHEDULE,
    SEND_MESSAGE,
    UPDATES
}
