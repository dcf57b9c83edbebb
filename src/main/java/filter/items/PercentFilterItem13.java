/*
 * A filter item for code "13" holding a float percent; its label is AppUtils.formatFloatOneDecimal
 * of that percent plus a "%" sign, in parentheses, and its title is filter_title_13.
 */
package filter.items;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public final class PercentFilterItem13 implements FilterItem {
  public final float percent;

  public PercentFilterItem13(float percent) {
    this.percent = percent;
  }

  @Override public String getLabel() {
    return "(" + AppUtils.formatFloatOneDecimal(percent) + "%)";
  }

  @Override public String getFilter() {
    return "13";
  }

  @Override public int getTitle() {
    return R.string.filter_title_13;
  }
}
