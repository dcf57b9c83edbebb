package me.obteno.io.data;

import androidx.annotation.Nullable;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

import me.obteno.io.IOApp;

/**
 * The hint is resolved at class load, while the icon is kept as a raw resource id.
 */
public enum G$TODO$SEARCH_TYPE {
    TITLE(R.string.search_title, R.drawable.ic_search_title),
    CREATOR(R.string.search_creator, R.drawable.ic_search_creator);

    @Nullable
    public String hint;
    @Nullable
    public int iconResId;

    G$TODO$SEARCH_TYPE(int hint, int iconResId) {
        this.hint = IOApp.getLocalizedContext().getString(hint);
        this.iconResId = iconResId;
    }
}
