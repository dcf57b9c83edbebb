/*
 * Base data-binding class for an attendance detail screen. A concrete subclass resolves the
 * layout's views and passes them to the constructor, which stores them as final fields. Callers
 * then reach the app bar, content layout, toolbar, tab header and view pager directly.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.attendance.detail.AttendanceDetailViewModel;
import me.obteno.io.architecture.common.view.IOTabHeaderV2;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class AttendanceDetailBinding2 extends androidx.databinding.ViewDataBinding {

  public final AppBarLayout appBar;

  public final ConstraintLayout contentLayout;

  public final IOSubToolBarV2View toolbar;

  public final IOTabHeaderV2 tabHeader;

  public final IOViewPager viewPager;

  /**
   * Holds the screen's view model; nothing in this class sets or reads it, so it stays null unless
   * it is assigned elsewhere.
   */
  public AttendanceDetailViewModel mViewModel;

  public AttendanceDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout contentLayout, IOSubToolBarV2View toolbar,
      IOTabHeaderV2 tabHeader, IOViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tabHeader = tabHeader;
    this.viewPager = viewPager;
  }
}
