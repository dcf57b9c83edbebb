/*
 * A filter item for code "0" holding a float percent; its label is AppUtils.formatFloatOneDecimal
 * of that percent plus a "%" sign, in parentheses, and its title is filter_title_0.
 */
package filter.items;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.cps.R;

public final class PercentFilterItem0 implements FilterItem {

  public final float percent;

  public PercentFilterItem0(float percent) {
    this.percent = percent;
  }

  @Override public String getFilter() {
    return "0";
  }

  @Override public String getLabel() {
    return "(" + AppUtils.formatFloatOneDecimal(percent) + "%)";
  }

  @Override public int getTitle() {
    return R.string.filter_title_0;
  }
}
