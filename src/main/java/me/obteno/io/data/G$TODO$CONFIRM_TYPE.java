package me.obteno.io.data;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import me.obteno.io.IOApp;

/**
 * Label, colour and drawables are resolved once in the constructor when the enum class is first
 * loaded, so the app context must be ready by then and a later locale change is not picked up.
 */
public enum G$TODO$CONFIRM_TYPE {
    /**
     * UNNECESSARY sets every attribute to -1, so all of its fields stay null.
     */
    UNNECESSARY(-1, -1, -1, -1, -1),
    COMPLETE(R.string.confirm_complete, R.id.label_color_active, R.drawable.bg_confirm_complete, R.drawable.ic_confirm_complete_start, R.drawable.ic_confirm_complete_end),
    RE_REQUIRED(R.string.confirm_re_required, R.id.label_color_re_required, R.drawable.bg_confirm_re_required, R.drawable.ic_confirm_re_required_start, R.drawable.ic_confirm_re_required_end),
    /**
     * INCOMPLETE has no end drawable, so drawableEnd is null for it.
     */
    INCOMPLETE(R.string.confirm_incomplete, R.id.label_color_incomplete, R.drawable.bg_confirm_incomplete, R.drawable.ic_confirm_incomplete_start, -1);

    @Nullable
    public String label = null;
    @Nullable
    public Integer labelColor = null;

    @Nullable
    public Drawable background = null;
    @Nullable
    public Drawable drawableStart = null;
    @Nullable
    public Drawable drawableEnd = null;

    // -1 means the attribute is not set
    G$TODO$CONFIRM_TYPE(int label, int labelColor, int background, int drawableStart, int drawableEnd) {
        // Each attribute is resolved only when it is not -1, so callers must null-check every
        // field.
        if (label != -1)
            this.label = IOApp.getLocalizedContext().getString(label);
        if (labelColor != -1)
            this.labelColor = ContextCompat.getColor(IOApp.getLocalizedContext(), labelColor);
        if (background != -1)
            this.background = ContextCompat.getDrawable(IOApp.getLocalizedContext(), background);
        if (drawableStart != -1)
            this.drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), drawableStart);
        if (drawableEnd != -1)
            this.drawableEnd = ContextCompat.getDrawable(IOApp.getLocalizedContext(), drawableEnd);

    }
}
