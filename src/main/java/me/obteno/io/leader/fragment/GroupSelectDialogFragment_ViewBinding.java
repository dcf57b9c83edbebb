/*
 * Connects the group-select dialog fragment to its layout: the constructor finds each required
 * view by id inside the source view, casts it to the fragment field's type and assigns it. Four
 * views (OK, group tab, position tab, cancel) get debouncing click listeners that all call the
 * fragment's single onClick, which receives the clicked view. The constructor keeps those four
 * views in its own fields so that unbind can detach their listeners after the fragment's fields
 * are cleared. unbind works only once.
 */
package me.obteno.io.leader.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import me.obteno.io.cps.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  public GroupSelectDialogFragment target;

  /**
   * Stored separately from the fragment fields because unbind nulls those fields before it removes
   * the listeners.
   */
  public View btnOkView;

  public View tabGroupView;

  public View tabPositionView;

  public View btnCancelView;

  @UiThread
  public GroupSelectDialogFragment_ViewBinding(final GroupSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    // Butter Knife's findRequiredView throws if the id is missing, and puts the description string
    // into the error message, so a layout without this id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = Utils.castView(view, R.id.btn_ok, "field 'mBtnOK'", TextView.class);
    btnOkView = view;
    // All four listeners forward to the same onClick, so the fragment must tell the views apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_group, "field 'tabGroup' and method 'onClick'");
    target.tabGroup = Utils.castView(view, R.id.tab_group, "field 'tabGroup'", LinearLayout.class);
    tabGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.tx_tab_group, "field 'group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_position, "field 'tabPosition' and method 'onClick'");
    target.tabPosition = Utils.castView(view, R.id.tab_position, "field 'tabPosition'", LinearLayout.class);
    tabPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.position = Utils.findRequiredViewAsType(source, R.id.tx_tab_position, "field 'position'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The cancel button has no fragment field; only its listener is bound, so btnCancelView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSelectDialogFragment target = this.target;
    // target is cleared before anything else, so calling unbind twice throws here instead of
    // touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnOK = null;
    target.tabGroup = null;
    target.group = null;
    target.tabPosition = null;
    target.position = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tabGroupView.setOnClickListener(null);
    tabGroupView = null;
    tabPositionView.setOnClickListener(null);
    tabPositionView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
