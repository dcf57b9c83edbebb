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
    PROCESSING(R.string.progress_processing, R.id.label_color_active),
    FINISH(R.string.progress_finish, R.id.label_color_finish);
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
