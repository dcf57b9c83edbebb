package me.obteno.io.data;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources2.StringIds;
import app.resources2.ViewIds;

import me.obteno.io.IOApp;

/**
 * Label text and colour are resolved once at class load from the localized context and never
 * refreshed.
 */
public enum G$TODO$PROGRESS_TYPE {
    PROCESSING(StringIds.progress_processing, ViewIds.label_color_active),
    FINISH(StringIds.progress_finish, ViewIds.label_color_finish);
    @Nullable
    public String label = null;
    @Nullable
    public Integer labelColor = null;

    /**
     * Unlike CONFIRM_TYPE there is no -1 guard, so every constant must pass real resource ids.
     */
    G$TODO$PROGRESS_TYPE(int label, int labelColor) {
        this.label = IOApp.getLocalizedContext().getString(label);
        this.labelColor = ContextCompat.getColor(IOApp.getLocalizedContext(), labelColor);
    }
}
