/*
 * Holds an int value given at construction and reports the fixed filter code "64", an always-empty
 * label and the filter_title_64 string resource as title.
 */
package filter.items;

import app.resources2.StringIds;
import me.obteno.io.cps.R;

public final class BlankFilterItem64 implements FilterItem {
  public final int value;

  public BlankFilterItem64(int value) {
    this.value = value;
  }

  @Override public String getFilter() {
    return "64";
  }

  @Override public String getLabel() {
    return "";
  }

  @Override public int getTitle() {
    return R.string.filter_title_64;
  }
}
