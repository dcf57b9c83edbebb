package me.obteno.io.data;

import androidx.annotation.Nullable;

import app.resources2.StringIds;

/**
 * Holds a raw string resource id; the Nullable mark does not apply to a primitive int.
 */
public enum G$TODO$SORT_TYPE {
    REG_DT_DESC(R.string.sort_reg_date_desc),
    MATCH_DESC(R.string.sort_match_desc),
    MATCH_ASC(R.string.sort_match_asc);
    @Nullable
    public int label;

    G$TODO$SORT_TYPE(int label) {
        this.label = label;
    }
}
