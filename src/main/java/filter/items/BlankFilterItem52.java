/*
 * A filter item with the fixed filter code "52", an always-empty label and the filter_title_52
 * string resource as its title.
 */
package filter.items;

import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class BlankFilterItem52 implements FilterItem {
  @Override public String getFilter() {
    return "52";
  }

  @Override public String getLabel() {
    return "";
  }

  @Override public int getTitle() {
    return R.string.filter_title_52;
  }
}
