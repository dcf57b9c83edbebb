package me.obteno.io.data;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

/**
 * Each constant pairs a string resource for its label with a drawable resource for its icon.
 */
public enum G$SCH_VIEW_TYPE {
    TEMPLATE(StringIds.sch_view_template, ResourceIds.ic_sch_template),
    TIME(StringIds.sch_view_time, ResourceIds.ic_sch_time),
    MEMO(StringIds.sch_view_memo, ResourceIds.ic_sch_memo),
    WORKPLACE(StringIds.sch_view_workplace, ResourceIds.ic_sch_workplace);

    @StringRes
    public int label;
    @DrawableRes
    public int icon;

    G$SCH_VIEW_TYPE(@StringRes int label, @DrawableRes int icon) {
        this.label = label;
        this.icon = icon;
    }
}
