/*
 * Lists the help topics, each carrying the path that is appended to the help-center base address.
 * The activity reads one constant from the intent extra "EXTRA_KEY_TYPE" as a Serializable and
 * concatenates its route with a language query. Every route is distinct, and each begins with a
 * slash because the activity adds none.
 */
package me.obteno.io.ui.help

/**
 * Enums serialize by constant name, so renaming a constant stops a previously stored intent extra
 * from resolving to it.
 */
enum class HelpWebViewType(val route: String) {
    INTRO_ATTENDANCE(
        route = "/help/intro-attendance"
    ),
    INTRO_SCHEDULE(
        route = "/help/intro-schedule"
    ),
    INTRO_ATTENDANCE_CUTOFF(
        route = "/help/intro-attendance-cutoff"
    ),
    INTRO_JOURNEY_PLAN(
        route = "/help/intro-journey-plan"
    ),
    /**
     * The route does not echo the constant name; only the route string reaches the server.
     */
    INTRO_LOCATION_CHECK(
        route = "/help/location-verification"
    ),
    INTRO_TODO(
        route = "/help/intro-todo"
    ),
    INTRO_NOTICE_SURVEY(
        route = "/help/intro-notice-survey"
    ),
    INTRO_REPORT(
        route = "/help/intro-report"
    ),
    INTRO_POSTING_BOARD(
        route = "/help/intro-posting-board"
    ),
    INTRO_CHAT(
        route = "/help/intro-chat"
    ),
    INTRO_AI_CHATBOT(
        route = "/help/intro-ai-chatbot"
    ),
    /**
     * Again the path wording differs from the constant, using "e-documents".
     */
    INTRO_DOCUMENT(
        route = "/help/intro-e-documents"
    ),

    /**
     * From here on the constants cover specific help articles rather than feature introductions;
     * the enum treats both groups the same.
     */
    ASSIGNED_WORKPLACE_ONLY(
        route = "/help/assigned-workplace-only"
    ),
    HELP_ATTENDANCE_AUTH_GPS(
        route = "/help/attendance-auth-gps"
    ),
    HELP_ATTENDANCE_AUTH_QR(
        route = "/help/attendance-auth-qr"
    ),
    HELP_FACE_AUTHENTICATION(
        route = "/help/record-change-request"
    ),
    HELP_SCHEDULED_AS_WORK(
        route = "/help/scheduled-as-work"
    ),
    HELP_PUCH_ANY_PLACES(
        route = "/help/punch-any-places"
    ),
    HELP_AWAY(
        route = "/help/away"
    ),
    HELP_MOVE(
        route = "/help/move"
    ),
    HELP_AUTOMATIC_PUNCH_OUT(
        route = "/help/automatic-punch-out"
    ),
    HELP_AUTHORITY_VIEW_ATTENDANCE(
        route = "/help/authority-view-attendance"
    ),
    HELP_REQUEST_ATTENDANCE_RECORD_CHANGE(
        route = "/help/request-attendance-record-change"
    ),
    HELP_EDIT_ATTENDANCE_RECORDS(
        route = "/help/edit-attendance-records"
    ),
    HELP_ATTENDANCE_NOTIFICATION(
        route = "/help/attendance-notification"
    ),
    HELP_SELF_SCHEDULE_REQUEST(
        route = "/help/self-schedule-request"
    ),
    HELP_EDIT_SCHEDULE_RECORDS(
        route = "/help/edit-schedule-records"
    ),
    HELP_PERMISSION_TO_EDIT_TEMPLATES(
        route = "/help/permission-to-edit-templates"
    ),
    HELP_AUTHORITY_VIEW_SCHEDULE(
        route = "/help/authority-view-schedule"
    ),
    HELP_OVERTIME_MANAGEMENT(
        route = "/help/overtime-management"
    ),
    /**
     * This lone semicolon ends the entry list; it is required only if members are added after the
     * entries.
     */
    ;
}
