/*
 * Holds the app bar, content layout, toolbar, tab header and view pager of a tabbed layout, plus
 * the WorkHistoryRecordViewModel bound to it. The constructor stores each view once, and
 * mViewModel is left null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOTabHeaderV2;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryRecordViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final IOTabHeaderV2 tabHeader;

    public final IOSubToolBarV2View toolBar;

    public final IOViewPager viewPager;
  public WorkHistoryRecordViewModel mViewModel;

  /**
   * The parameters come in a different order from the fields (appBar, contentLayout, toolBar,
   * tabHeader, viewPager). Each view is stored in its field by name, so callers must pass the
   * views in this order.
   */
  public TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, IOSubToolBarV2View toolBar,
      IOTabHeaderV2 tabHeader, IOViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.tabHeader = tabHeader;
    this.viewPager = viewPager;
  }
}
