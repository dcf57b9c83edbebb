/*
 * Binds TAMStaffMainFragment's view fields by id from a source view and wires the filtered_init
 * view's click to OnClickFilteredInit, with DebouncingOnClickListener dropping rapid repeat
 * clicks. Each lookup is required, so a missing id or a view of the wrong type fails while the
 * binding is built. unbind nulls every field it set and the click listener, and can run only once:
 * the second call throws IllegalStateException.
 */
package me.obteno.io.architecture.tam.staff.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TAMStaffMainFragment_ViewBinding implements Unbinder {
  public TAMStaffMainFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  public View filteredInitView;

  @UiThread
  public TAMStaffMainFragment_ViewBinding(TAMStaffMainFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message of a failed required lookup.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewUpcoming = Utils.findRequiredViewAsType(source, R.id.recycler_upcoming, "field 'recyclerViewUpcoming'", IRecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", IRecyclerView.class);
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", ImageView.class);
    target.layerEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layer, "field 'layerEmpty'", LinearLayout.class);
    target.layerFiltered = Utils.findRequiredViewAsType(source, R.id.filtered_layer, "field 'layerFiltered'", HorizontalScrollView.class);
    target.layerAreaFiltered = Utils.findRequiredViewAsType(source, R.id.filtered_area, "field 'layerAreaFiltered'", LinearLayout.class);
    target.upcoming = Utils.findRequiredViewAsType(source, R.id.upcoming_title, "field 'upcoming'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filtered_init, "method 'OnClickFilteredInit'");
    filteredInitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickFilteredInit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TAMStaffMainFragment target = this.target;
    // target doubles as the bound flag: it becomes null on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.refreshLayout = null;
    target.recyclerViewUpcoming = null;
    target.recyclerView = null;
    target.btnTop = null;
    target.layerEmpty = null;
    target.layerFiltered = null;
    target.layerAreaFiltered = null;
    target.upcoming = null;
    target.desc = null;
    target.date = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    filteredInitView.setOnClickListener(null);
    filteredInitView = null;
  }
}
