package me.obteno.io.data;

import androidx.annotation.Nullable;

import app.resources2.StringIds;

import me.obteno.io.IOApp;

/**
 * Labels are resolved once at class load, so they stay in the locale that was active at that time.
 */
public enum G$TODO$REPEAT_TYPE {
    NONE(StringIds.repeat_none), DAILY(StringIds.repeat_daily), WEEKLY(StringIds.repeat_weekly), MONTHLY(StringIds.repeat_monthly), ANNUALLY(StringIds.repeat_annually);
    @Nullable
    public String label = null;

    G$TODO$REPEAT_TYPE(int label) {
        this.label = IOApp.getLocalizedContext().getString(label);
    }
}
