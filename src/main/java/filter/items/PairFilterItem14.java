/*
 * A filter item for code "14" built from two ints; its label is AppUtils.formatPercent called with
 * second before first and wrapped in parentheses, and its title is filter_title_14.
 */
package filter.items;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public final class PairFilterItem14 implements FilterItem {
  public final int first;
  public final int second;

  public PairFilterItem14(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override public String getLabel() {
    return "(" + AppUtils.formatPercent(second, first) + ")";
  }

  @Override public String getFilter() {
    return "14";
  }

  @Override public int getTitle() {
    return R.string.filter_title_14;
  }
}
