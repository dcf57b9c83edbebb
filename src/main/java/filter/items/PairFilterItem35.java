/*
 * A filter item for code "35" built from two ints; its label is AppUtils.formatPercent called with
 * second before first and wrapped in parentheses, and its title is filter_title_35.
 */
package filter.items;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public final class PairFilterItem35 implements FilterItem {
  public final int first;
  public final int second;

  public PairFilterItem35(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override public String getFilter() {
    return "35";
  }

  @Override public String getLabel() {
    return "(" + AppUtils.formatPercent(second, first) + ")";
  }

  @Override public int getTitle() {
    return R.string.filter_title_35;
  }
}
