package me.obteno.io.data;

import androidx.annotation.Nullable;

import app.resources2.StringIds;

import me.obteno.io.IOApp;

/**
 * Labels are resolved once at class load, so they stay in the locale that was active at that time.
 */
public enum G$TODO$REPEAT_TYPE {
    NONE(R.string.repeat_none), DAILY(R.string.repeat_daily), WEEKLY(R.string.repeat_weekly), MONTHLY(R.string.repeat_monthly), ANNUALLY(R.string.repeat_annually);
    @Nullable
    public String label = null;

    G$TODO$REPEAT_TYPE(int label) {
        this.label = IOApp.getLocalizedContext().getString(label);
    }
}
