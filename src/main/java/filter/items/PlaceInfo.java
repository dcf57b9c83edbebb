package filter.items;

import android.content.Context;

import app.text.AppUtils;
import me.obteno.io.cps.R;

/**
 * Early leaves of a past day's report: how many of the day's workers left early and their average
 * early-leave time in minutes (grace time deducted). Opens the early-leave members' list.
 */
public final class PlaceInfo implements FilterItem {
    public final int count;
    public final int base;
    public final int minutes;

    public PlaceInfo(int count, int base, int minutes) {
        this.count = count;
        this.base = base;
        this.minutes = minutes;
    }

    public int getCount() {
        return count;
    }

    public int getMinutes() {
        return minutes;
    }

    /** Share of the day's workers, 0 when there were none. */
    public float getPercent() {
        return base > 0 ? count * 100f / base : 0f;
    }

    public String getSubtitle() {
        return AppUtils.getCommaValue(count);
    }

    public String getLabel(Context context) {
        return getLabel();
    }

    @Override public String getLabel() {
        return "(" + AppUtils.formatPercent(base, count) + ")";
    }

    @Override public String getFilter() {
        return "EARLY";
    }

    @Override public int getTitle() {
        return R.string.filter_title_early;
    }
}
