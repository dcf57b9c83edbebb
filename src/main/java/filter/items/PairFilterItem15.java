/*
 * A filter item for code "15" built from two ints; its label is AppUtils.formatPercent called with
 * second before first and wrapped in parentheses, its title is filter_title_15, and getFirst also
 * exposes first.
 */
package filter.items;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public final class PairFilterItem15 implements FilterItem {

  public final int first;
  public final int second;

  public PairFilterItem15(int first, int second) {
    this.first = first;
    this.second = second;
  }

  @Override public String getLabel() {
    return "(" + AppUtils.formatPercent(second, first) + ")";
  }

  public final int getFirst() {
    return first;
  }

  @Override public String getFilter() {
    return "15";
  }

  @Override public int getTitle() {
    return R.string.filter_title_15;
  }

}
