/*
 * Holds the views of a calendar screen whose one data variable is an OTMainViewModel, exposed
 * through getViewModel. The views include a back button, an app bar, a calendar header with the
 * calendar widget, date and month texts, and a half-circle progress indicator. Summary, statistics
 * and detail panels follow, then an item list with an empty panel, a toolbar, a filter panel, an
 * overlay frame with its text, and a footer. Every view reference is final and set once by the
 * constructor. The class has no inflate method or setter, so creating it and assigning the view
 * model happen through other code.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.ot.OTMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.CalendarHeaderView;

public abstract class CalendarOtBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LinearLayout weekPanel;

  @NonNull
  public final ImageView weekIcon;

  @NonNull
  public final CalendarHeaderView calendarHeader;

  @NonNull
  public final LinearLayout daysPanel;

  /**
   * This CalendarView is the widget from the com.kizitonwose.calendarview library, not
   * android.widget.CalendarView. The import decides which one callers get, and the two have
   * different APIs.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final LinearLayout listPanel;

  @NonNull
  public final IOTextView dateText;

  @NonNull
  public final IOTextView monthText;

  @NonNull
  public final LinearLayout progressPanel;

  @NonNull
  public final IOProgressHalfCircle progressCircle;

  @NonNull
  public final ConstraintLayout summaryPanel;

  @NonNull
  public final ImageView summaryIcon;

  @NonNull
  public final LinearLayout statsPanel;

  @NonNull
  public final IOTextView statsText;

  @NonNull
  public final ConstraintLayout detailPanel;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final IOTextView detailTitle;

  @NonNull
  public final IOTextView detailValue;

  @NonNull
  public final ImageView detailArrow;

  @NonNull
  public final IRecyclerView itemList;

  @NonNull
  public final LinearLayout emptyPanel;

  @NonNull
  public final IOSubToolBarV2View toolbar;

  @NonNull
  public final ConstraintLayout filterPanel;

  @NonNull
  public final LinearLayout filterList;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final IOTextView overlayText;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final LinearLayout footerList;

  @NonNull
  public final IOTextView footerText;

  /**
   * Public and mutable, and no code in this class writes it, so it reads null until another class
   * assigns it.
   */
  public OTMainViewModel mViewModel;

  public CalendarOtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, AppBarLayout appBar, LinearLayout headerPanel, LinearLayout weekPanel,
      ImageView weekIcon, CalendarHeaderView calendarHeader, LinearLayout daysPanel,
      CalendarView calendar, LinearLayout listPanel, IOTextView dateText, IOTextView monthText,
      LinearLayout progressPanel, IOProgressHalfCircle progressCircle,
      ConstraintLayout summaryPanel, ImageView summaryIcon, LinearLayout statsPanel,
      IOTextView statsText, ConstraintLayout detailPanel, ImageView detailIcon,
      IOTextView detailTitle, IOTextView detailValue, ImageView detailArrow, IRecyclerView itemList,
      LinearLayout emptyPanel, IOSubToolBarV2View toolbar, ConstraintLayout filterPanel,
      LinearLayout filterList, FrameLayout overlayFrame, IOTextView overlayText,
      LinearLayout footerPanel, LinearLayout footerList, IOTextView footerText) {
    // Thirty-two views follow the three base arguments, matched to fields purely by position. Many
    // of them share a type, such as LinearLayout, IOTextView, ImageView and ConstraintLayout. A
    // misordered argument among those compiles but stores a view under the wrong field name, so
    // the parameter list and the assignments below must be changed in step.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.appBar = appBar;
    this.headerPanel = headerPanel;
    this.weekPanel = weekPanel;
    this.weekIcon = weekIcon;
    this.calendarHeader = calendarHeader;
    this.daysPanel = daysPanel;
    this.calendar = calendar;
    this.listPanel = listPanel;
    this.dateText = dateText;
    this.monthText = monthText;
    this.progressPanel = progressPanel;
    this.progressCircle = progressCircle;
    this.summaryPanel = summaryPanel;
    this.summaryIcon = summaryIcon;
    this.statsPanel = statsPanel;
    this.statsText = statsText;
    this.detailPanel = detailPanel;
    this.detailIcon = detailIcon;
    this.detailTitle = detailTitle;
    this.detailValue = detailValue;
    this.detailArrow = detailArrow;
    this.itemList = itemList;
    this.emptyPanel = emptyPanel;
    this.toolbar = toolbar;
    this.filterPanel = filterPanel;
    this.filterList = filterList;
    this.overlayFrame = overlayFrame;
    this.overlayText = overlayText;
    this.footerPanel = footerPanel;
    this.footerList = footerList;
    this.footerText = footerText;
  }

  @Nullable
  public OTMainViewModel getViewModel() {
    // Returns the field as it stands, null included.
    return mViewModel;
  }
}
