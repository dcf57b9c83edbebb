/*
 * Turns an attendance status into localized text drawn in a theme color. describeStatus only
 * delegates to describeStatusStyled. That method first looks up a string resource for the status.
 * Only when a string was found does it pick a color, then pass the text as both the full text and
 * the part to color to AppUtils.colorSubstring.
 */
package me.obteno.io.architecture.common.fragment;

import app.resources2.StringIds;

import app.text.AppUtils;

import me.obteno.core.common.legacy_config.Attendance;
import me.obteno.io.IOApp;
import me.obteno.io.cps.R;

public abstract class AttendanceStatusText {

    /**
     * Gives the same result as describeStatusStyled, including null for statuses that have no
     * text.
     */
    public static final CharSequence describeStatus(Attendance.Status status) {
        return describeStatusStyled(status);
    }

    public static final CharSequence describeStatusStyled(Attendance.Status status) {
        String text = null;
        // Switching on a null status throws NullPointerException, so callers must pass a real
        // status.
        switch (status) {
            case AWAY:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_away);
                break;
            case PUNCH_OUT:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_punch_out);
                break;
            case MOVE:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_move);
                break;
            case SCHEDULED:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_scheduled);
                break;
            case WORKING:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_working);
                break;
            case NO_SHOW:
                text = IOApp.getLocalizedContext().getString(R.string.attendance_no_show);
                break;
        }
        // Only the six statuses handled above reach this branch, and each gets its own color.
        if (text != null) {
            int color = IOApp.themeColor26;
            switch (status) {
                case AWAY:
                    color = IOApp.themeColor33;
                    break;
                case PUNCH_OUT:
                    color = IOApp.themeColor12;
                    break;
                case MOVE:
                    color = IOApp.themeColor33;
                    break;
                case SCHEDULED:
                    color = IOApp.themeColor12;
                    break;
                case WORKING:
                    color = IOApp.themeColor01;
                    break;
                case NO_SHOW:
                    color = IOApp.themeColor32;
                    break;
            }
            return AppUtils.colorSubstring(text, text, color);
        }
        // Statuses outside the six cases get no text, so callers receive null and must check for
        // it.
        return null;
    }
}
