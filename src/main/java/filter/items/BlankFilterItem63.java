/*
 * Holds an int value given at construction and reports the fixed filter code "63", an always-empty
 * label and the filter_title_63 string resource as title.
 */
package filter.items;

import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class BlankFilterItem63 implements FilterItem {

    public final int value;

    public BlankFilterItem63(int value) {
        this.value = value;
    }

    @Override public String getLabel() {
        return "";
    }

    @Override public String getFilter() {
        return "63";
    }

    @Override public int getTitle() {
        return R.string.filter_title_63;
    }
}
