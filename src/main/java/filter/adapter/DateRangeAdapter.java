package filter.adapter;

import me.obteno.io.architecture.common.filter.data.DateRangeItem;

import android.content.Context;
import android.view.View;

/**
 * Single-select list of date ranges: the presets and the open-ended custom range, whose label the
 * fragment rewrites once a range is picked.
 */
public class DateRangeAdapter extends HeaderListAdapter<DateRangeItem> {

  public DateRangeAdapter(Context context, View.OnClickListener listener, int selectedIndex) {
    super(context, listener, selectedIndex);
  }
}
