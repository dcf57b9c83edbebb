package me.obteno.io.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

/**
 * Each constant pairs a string resource for its label with a drawable resource for its icon.
 */
public enum G$SCH_VIEW_TYPE {
    TEMPLATE(R.string.sch_view_template, R.drawable.ic_sch_template),
    TIME(R.string.sch_view_time, R.drawable.ic_sch_time),
    MEMO(R.string.sch_view_memo, R.drawable.ic_sch_memo),
    WORKPLACE(R.string.sch_view_workplace, R.drawable.ic_sch_workplace);

    @StringRes
    public int label;
    @DrawableRes
    public int icon;

    G$SCH_VIEW_TYPE(@StringRes int label, @DrawableRes int icon) {
        this.label = label;
        this.icon = icon;
    }
}
