/*
 * Holds typed references to the views of a calendar request screen, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass builds the views and hands each one
 * to the constructor, which stores it in a final field that never changes afterwards. The view
 * model sits apart in a mutable field that this class never assigns, and getViewModel only reads
 * it back.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.ot.request.OTRequestViewModel;

public abstract class CalendarRequestBinding extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final IOCalendarView calendarView;
  public final me.obteno.io.custom.view.IOTextView dateTextView;
  public final me.obteno.io.custom.view.IOTextView monthTextView;
  public final me.obteno.io.custom.view.IOTextView weekTextView;
  public final me.obteno.io.custom.view.IRecyclerView requestList;
  public final me.obteno.io.custom.view.IOTextView emptyText;
  public final me.obteno.io.custom.view.IOTextView submitText;
  /**
   * Unlike the other fields, filterBar holds a nested binding object rather than a view, so the
   * views inside it are reached through that binding's own fields.
   */
  public final CollapsibleFormBinding filterBar;
  public final androidx.constraintlayout.widget.Group filterGroup;
  public final me.obteno.io.custom.view.IOTextView titleText;
  public final me.obteno.io.custom.view.IOTextView subtitleText;
  public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
  public final ConstraintLayout contentLayout;
  public final LinearLayout footerLayout;
  /**
   * Public and not final; the constructor leaves it null, so it stays null until outside code
   * stores a view model here.
   */
  public OTRequestViewModel mViewModel;

  public CalendarRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, IOCalendarView calendarView,
      me.obteno.io.custom.view.IOTextView dateTextView,
      me.obteno.io.custom.view.IOTextView monthTextView,
      me.obteno.io.custom.view.IOTextView weekTextView,
      me.obteno.io.custom.view.IRecyclerView requestList,
      me.obteno.io.custom.view.IOTextView emptyText,
      me.obteno.io.custom.view.IOTextView submitText,
      CollapsibleFormBinding filterBar, androidx.constraintlayout.widget.Group filterGroup,
      me.obteno.io.custom.view.IOTextView titleText,
      me.obteno.io.custom.view.IOTextView subtitleText,
      me.obteno.io.custom.view.IOSubToolBarV2View toolBar, ConstraintLayout contentLayout,
      LinearLayout footerLayout) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.calendarView = calendarView;
    this.dateTextView = dateTextView;
    this.monthTextView = monthTextView;
    this.weekTextView = weekTextView;
    this.requestList = requestList;
    this.emptyText = emptyText;
    this.submitText = submitText;
    this.filterBar = filterBar;
    this.filterGroup = filterGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolBar = toolBar;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public OTRequestViewModel getViewModel() {
    return mViewModel;
  }
}
