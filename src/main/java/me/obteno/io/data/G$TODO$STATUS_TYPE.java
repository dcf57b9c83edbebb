package me.obteno.io.data;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources2.ResourceIds;

import me.obteno.io.IOApp;

/**
 * Icons are loaded once at class load from the localized context.
 */
public enum G$TODO$STATUS_TYPE {
    WAIT(R.drawable.ic_status_wait), COMPLETE(R.drawable.ic_status_complete), INCOMPLETE(R.drawable.ic_status_incomplete);
    @Nullable
    public Drawable icon;

    G$TODO$STATUS_TYPE(int icon) {
        this.icon = ContextCompat.getDrawable(IOApp.getLocalizedContext(), icon);
    }

    /**
     * COMPLETE uses theme colour 01 and every other status uses theme colour 32; the colour is
     * read on each call.
     */
    public int getColor() {
        int color;
        if (this == COMPLETE)
            color = IOApp.themeColor01;
        else
            color = IOApp.themeColor32;
        return color;
    }
}
