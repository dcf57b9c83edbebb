package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;


import com.jaygoo.widget.RangeSeekBar;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapViewModel;
import me.obteno.io.architecture.todo.leader.util.TodoMapFilter;
import me.obteno.io.custom.view.ChipItem;
import me.obteno.io.custom.view.ChipLayoutKtKt;
import me.obteno.io.custom.view.IOChipLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

import adapter2.TodoTaskListBindings;

import res.R;

/**
 * Implements ClickListeners.ClickHandler so that every listener created in the constructor reports
 * back here with a numeric source id, which onClick turns into a view-model call.
 */
public class TodoStatisticsMapDialogBinding extends TodoStatisticsBinding implements ClickListeners.ClickHandler {

  /**
   * Null because the layout includes no other bound layouts, so mapBindings has nothing extra to
   * resolve.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  public static final SparseIntArray VIEW_IDS;
  static {
    INCLUDES = null;
    // Maps view resource ids to slots 21 to 38 of the bindings array; the constructor casts each
    // slot back to its view type, so a slot number here must match the index read below.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbar, 21);
    VIEW_IDS.put(R.id.mapView, 22);
    VIEW_IDS.put(R.id.rangeSeekBar, 23);
    VIEW_IDS.put(R.id.dividerTop, 24);
    VIEW_IDS.put(R.id.dividerBottom, 25);
    VIEW_IDS.put(R.id.spacer, 26);
    VIEW_IDS.put(R.id.sheetContent, 27);
    VIEW_IDS.put(R.id.rangeLayout, 28);
    VIEW_IDS.put(R.id.iconImage, 29);
    VIEW_IDS.put(R.id.labelText, 30);
    VIEW_IDS.put(R.id.valueText, 31);
    VIEW_IDS.put(R.id.captionText, 32);
    VIEW_IDS.put(R.id.infoText, 33);
    VIEW_IDS.put(R.id.markerView, 34);
    VIEW_IDS.put(R.id.arrowImage, 35);
    VIEW_IDS.put(R.id.statusText, 36);
    VIEW_IDS.put(R.id.statusLabel, 37);
    VIEW_IDS.put(R.id.statusValue, 38);
  }

  // Bits 0x1-0x8000 mark changed LiveData fields, 0x10000 the view model, 0x20000 the click listeners.
  public long dirtyFlags = -1L;

  public final CoordinatorLayout rootLayout;

  public final IOTextView completeFilterText;

  public final LinearLayout incompleteFilterLayout;

  public final IOTextView incompleteFilterText;

  public final ConstraintLayout noticeLayout;

  public final IOTextView emptyText;

  public final ImageView closeButton;

  public final CardView filterCard;

  public final LinearLayout allFilterLayout;

  public final IOTextView allFilterText;

  public final LinearLayout completeFilterLayout;

  /**
   * One listener per clickable view, each built with a fixed source id; they are created once and
   * attached in executeBindings only when the click-listener bit is set.
   */
  public final View.OnClickListener allFilterClickListener;

  public final View.OnClickListener completeFilterClickListener;

  public final View.OnClickListener incompleteFilterClickListener;

  public final View.OnClickListener closeButtonClickListener;

  public final View.OnClickListener noticeClickListener;

  public final View.OnClickListener closeIconClickListener;

  /**
   * Lets mapBindings locate the views and fill a 39-slot array, indices 0 to 38, before the main
   * constructor takes them apart.
   */
  public TodoStatisticsMapDialogBinding(final DataBindingComponent bindingComponent, final View view) {
    // Slots 0 to 20 are found from view tags and slots 21 to 38 through VIEW_IDS, so the array
    // size must stay one past the highest index used.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 39, INCLUDES, VIEW_IDS));
  }

  public TodoStatisticsMapDialogBinding(final DataBindingComponent bindingComponent,
                                        final View view,
                                        final Object[] bindings) {
    // The 16 passed to the superclass is the number of LiveData fields this binding observes,
    // matching onFieldChange cases 0 to 15 and the registration indices in executeBindings.
    super(bindingComponent, view, 16, (LinearLayout) bindings[27],
        (IOChipLayout) bindings[1],
        (ConstraintLayout) bindings[2],
        (LinearLayout) bindings[28],
        (View) bindings[24],
        (View) bindings[25],
        (IOMapViewV2) bindings[22],
        (IOTextView) bindings[15],
        (View) bindings[26],
        (IOTextView) bindings[14],
        (IOTextView) bindings[16],
        (IOTextView) bindings[4],
        (ImageView) bindings[5],
        (RangeSeekBar) bindings[23],
        (IRecyclerView) bindings[19],
        (IOTextView) bindings[38],
        (IOTextView) bindings[37],
        (ConstraintLayout) bindings[18],
        (IOTextView) bindings[36],
        (IOSubToolBarV2View) bindings[21],
        (IOTextView) bindings[32],
        (IOTextView) bindings[31],
        (CardView) bindings[17],
        (IOTextView) bindings[30],
        (ImageView) bindings[29],
        (IOTextView) bindings[33],
        (ImageView) bindings[35],
        (View) bindings[34]
    );
    // Clearing the tags that mapBindings used for lookup leaves later code free to use those
    // views' tags.
    this.chipLayout.setTag(null);
    super.rootLayout.setTag(null);
    // This CoordinatorLayout at slot 0 is the view root; the superclass's rootLayout, tagged just
    // above, is a different view, the one executeBindings shows or hides as the range header.
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.completeFilterText = (IOTextView) bindings[10];
    this.completeFilterText.setTag(null);
    this.incompleteFilterLayout = (LinearLayout) bindings[11];
    this.incompleteFilterLayout.setTag(null);
    this.incompleteFilterText = (IOTextView) bindings[12];
    this.incompleteFilterText.setTag(null);
    this.noticeLayout = (ConstraintLayout) bindings[13];
    this.noticeLayout.setTag(null);
    this.emptyText = (IOTextView) bindings[20];
    this.emptyText.setTag(null);
    this.closeButton = (ImageView) bindings[3];
    this.closeButton.setTag(null);
    this.filterCard = (CardView) bindings[6];
    this.filterCard.setTag(null);
    this.allFilterLayout = (LinearLayout) bindings[7];
    this.allFilterLayout.setTag(null);
    this.allFilterText = (IOTextView) bindings[8];
    this.allFilterText.setTag(null);
    this.completeFilterLayout = (LinearLayout) bindings[9];
    this.completeFilterLayout.setTag(null);
    this.countText.setTag(null);
    this.titleText9.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.iconImage.setTag(null);
    this.recyclerView.setTag(null);
    this.summaryLayout.setTag(null);
    this.cardView2.setTag(null);
    // Links the root view to this binding so the binding can later be found again from that view.
    setRootTag(view);
    // The second argument is the source id that onClick switches on. Ids 1 and 2 both toggle the
    // range header, from its close button and from the icon shown while it is folded.
    this.allFilterClickListener = new ClickListeners(this, 3);
    this.completeFilterClickListener = new ClickListeners(this, 4);
    this.incompleteFilterClickListener = new ClickListeners(this, 5);
    this.closeButtonClickListener = new ClickListeners(this, 1);
    this.noticeClickListener = new ClickListeners(this, 6);
    this.closeIconClickListener = new ClickListeners(this, 2);
    // Schedules the first pass with only the click-listener bit, and every LiveData block below
    // checks that bit, so the whole screen is filled on the first executeBindings.
    invalidateAll();
  }

  /**
   * Bit 0x100 belongs to local field 8, the total-count text; fieldId 0 means the LiveData value
   * itself changed, and returning true asks the binding to rebind.
   */
  private boolean onChangeAllText(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
        return true;
      }
    }
    return false;
  }

  /**
   * Called when any observed LiveData emits. The local field id is the index that executeBindings
   * registered that LiveData under, and each handler sets bit 1 shifted left by that index: for
   * example field 5, the task list, sets 0x20.
   */
  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0:
        return this.onChangeIncompleteText((LiveData) object, fieldId);
      case 1:
        return this.onChangeHeaderTitle((LiveData) object, fieldId);
      case 2:
        return this.onChangeTitle((LiveData) object, fieldId);
      case 3:
        return this.onChangeShowHeader((LiveData) object, fieldId);
      case 4:
        return this.onChangeStatusVisible((LiveData) object, fieldId);
      case 5:
        return this.onChangeTodos((LiveData) object, fieldId);
      case 6:
        return this.onChangeSubtitle((LiveData) object, fieldId);
      case 7:
        return this.onChangeFilter((LiveData) object, fieldId);
      case 8:
        return this.onChangeAllText((LiveData) object, fieldId);
      case 9:
        return this.onChangeSummaryCardVisible((LiveData) object, fieldId);
      case 10:
        return this.onChangeChipItems((LiveData) object, fieldId);
      case 11:
        return this.onChangeCompleteText((LiveData) object, fieldId);
      case 12:
        return this.onChangeFilterCardVisible((LiveData) object, fieldId);
      case 13:
        return this.onChangeDetail((LiveData) object, fieldId);
      case 14:
        return this.onChangeNoticeVisible((LiveData) object, fieldId);
      case 15:
        return this.onChangeHeaderExpanded((LiveData) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Accepts only variable id 54, the same id setViewModel announces. Any other id returns false so
   * the caller knows the variable does not belong to this layout.
   */
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    if (54 == variableId) {
      this.setViewModel((TodoStatisticsMapViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Handlers of this form share one rule: only fieldId 0 marks a bit, under the same lock that
   * executeBindings uses to read and clear dirtyFlags.
   */
  public final boolean onChangeChipItems(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x400L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCompleteText(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x800L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeIncompleteText(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeTitle(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSubtitle(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeDetail(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeHeaderTitle(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeFilter(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeTodos(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }

  /**
   * Each case reads mViewModel when the tap happens, so a tap before any view model is set, or
   * after it is cleared to null, does nothing.
   */
  @Override
  public final void onClick(final int sourceId, final View view) {
    switch (sourceId) {
      case 1: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.toggleExpanded();
        }
        return;
      }
      case 2: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.toggleExpanded();
        }
        return;
      }
      case 3: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.resetFilter();
        }
        return;
      }
      case 4: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.changeFilter(TodoMapFilter.COMPLETE);
        }
        return;
      }
      case 5: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          viewModel.changeFilter(TodoMapFilter.INCOMPLETE);
        }
        return;
      }
      case 6: {
        TodoStatisticsMapViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
          // Case 6 comes from the notice layout, which is visible only while the view model's
          // has-data flag is true.
          viewModel.updateUnassignedTasks();
        }
        return;
      }
      default:
        return;
    }
  }

  public final boolean onChangeStatusVisible(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeSummaryCardVisible(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x200L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeFilterCardVisible(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeNoticeVisible(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4000L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeShowHeader(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeHeaderExpanded(final LiveData data, final int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8000L;
        return true;
      }
    }
    return false;
  }

  /**
   * Bit 0x10000 is part of every LiveData block's mask (0x30000 plus one field bit), so a new view
   * model makes the next pass re-register and read all sixteen LiveData values.
   */
  public void setViewModel(final TodoStatisticsMapViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x10000L;
    }
    // Notifies observers of property 54, the same id setVariable accepts, before asking for a
    // rebind.
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  /**
   * Runs once per rebind with a snapshot of the pending bits; each value is computed only when its
   * mask is hit, and each view is written under the same mask.
   */
  @Override
  public void executeBindings() {
    long flags;
    // Copying and zeroing under the lock means a change that lands while this pass runs sets a
    // fresh bit and gets its own later pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final TodoStatisticsMapViewModel viewModel = this.mViewModel;

    List todos;
    boolean allSelected;
    boolean showHeader;
    boolean todosEmpty;
    boolean filterCardVisible;
    String headerTitle;
    String allText;
    boolean noticeVisible;
    List chipItems;
    String completeText;
    boolean statusVisible;
    boolean completeSelected;
    boolean incompleteSelected;
    boolean summaryCardVisible;
    Function2 chipClickListener;
    String incompleteText;
    String detail;
    String title;
    String subtitle;
    // 0x3ffff covers the sixteen field bits plus the view-model and click-listener bits; when none
    // is set, every value falls back to null or false in the else branch and most view writes are
    // skipped.
    if ((0x3ffffL & flags) != 0L) {
      // Mask pattern used by every block: 0x30000 (new view model or full refresh) OR'd with this
      // field's bit. Here a change to local field 0, the incomplete count, gives 0x30001 & 0x1 !=
      // 0, so only this text is re-read.
      if ((flags & 0x30001L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getInCompletedCountLive();
        } else {
          data = null;
        }
        // Re-registering moves the observer to whatever LiveData the current view model returns,
        // or removes it when that is null, so later emissions reach onFieldChange with index 0.
        updateLiveDataRegistration(0, data);
        if (data != null) {
          incompleteText = (String) data.getValue();
        } else {
          incompleteText = null;
        }
      } else {
        incompleteText = null;
      }
      if ((flags & 0x30002L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getRangeTextLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(1, data);
        if (data != null) {
          headerTitle = (String) data.getValue();
        } else {
          headerTitle = null;
        }
      } else {
        headerTitle = null;
      }
      if ((flags & 0x30004L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getTitleTextLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(2, data);
        if (data != null) {
          title = (String) data.getValue();
        } else {
          title = null;
        }
      } else {
        title = null;
      }
      // 0x38008 joins the show-header bit 0x8, the expanded bit 0x8000 and both view-model bits,
      // because header and close-icon visibility depend on both values; a change in expanded alone
      // still re-reads showHeader here.
      long headerFlags = flags & 0x38008L;
      if (headerFlags != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getStateCityFlagLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(3, data);
        // safeUnbox turns a null Boolean into false, so a missing view model or an empty LiveData
        // hides the header.
        showHeader = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        if (headerFlags != 0L) {
          // Sets private bits above 0x3ffff for this pass only: true adds 0x80000 and 0x200000,
          // and false adds 0x40000 and 0x100000; only the true case opens the expanded read
          // further down.
          if (showHeader) {
            flags |= 0x280000L;
          } else {
            flags |= 0x140000L;
          }
        }
      } else {
        showHeader = false;
      }
      if ((flags & 0x30010L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getNotWorkplaceLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(4, data);
        statusVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        statusVisible = false;
      }
      if ((flags & 0x30020L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getTaskListLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(5, data);
        if (data != null) {
          todos = (List) data.getValue();
        } else {
          todos = null;
        }
        if (todos != null) {
          todosEmpty = todos.isEmpty();
        } else {
          todosEmpty = false;
        }
      } else {
        todos = null;
        todosEmpty = false;
      }
      if ((flags & 0x30040L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getUnassignedCompleteCountLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(6, data);
        if (data != null) {
          subtitle = (String) data.getValue();
        } else {
          subtitle = null;
        }
      } else {
        subtitle = null;
      }
      if ((flags & 0x30080L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getFilterStatusLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(7, data);
        TodoMapFilter filter;
        if (data != null) {
          filter = (TodoMapFilter) data.getValue();
        } else {
          filter = null;
        }
        // Each flag is an identity comparison against one enum constant, so at most one row is
        // selected, and a null filter selects none.
        if (filter == TodoMapFilter.COMPLETE) {
          completeSelected = true;
        } else {
          completeSelected = false;
        }
        if (filter == TodoMapFilter.INCOMPLETE) {
          incompleteSelected = true;
        } else {
          incompleteSelected = false;
        }
        if (filter == TodoMapFilter.ALL) {
          allSelected = true;
        } else {
          allSelected = false;
        }
      } else {
        completeSelected = false;
        incompleteSelected = false;
        allSelected = false;
      }
      // The chip handler is not LiveData, so it is read only when the view model bits change and
      // has no registration index.
      chipClickListener = (flags & 0x30000L) != 0L && viewModel != null ? viewModel.getChipClickHandler() : null;
      if ((flags & 0x30100L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getTotalCountLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(8, data);
        if (data != null) {
          allText = (String) data.getValue();
        } else {
          allText = null;
        }
      } else {
        allText = null;
      }
      if ((flags & 0x30200L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getWorkplaceModeLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(9, data);
        summaryCardVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        summaryCardVisible = false;
      }
      if ((flags & 0x30400L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getChipItemsLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(10, data);
        if (data != null) {
          chipItems = (List) data.getValue();
        } else {
          chipItems = null;
        }
      } else {
        chipItems = null;
      }
      if ((flags & 0x30800L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getCompletedCountLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(11, data);
        if (data != null) {
          completeText = (String) data.getValue();
        } else {
          completeText = null;
        }
      } else {
        completeText = null;
      }
      if ((flags & 0x31000L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getWorkplaceFlagLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(12, data);
        filterCardVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        filterCardVisible = false;
      }
      if ((flags & 0x32000L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getUnassignedIncompleteCountLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(13, data);
        if (data != null) {
          detail = (String) data.getValue();
        } else {
          detail = null;
        }
      } else {
        detail = null;
      }
      if ((flags & 0x34000L) != 0L) {
        LiveData data;
        if (viewModel != null) {
          data = viewModel.getHasDataLive();
        } else {
          data = null;
        }
        updateLiveDataRegistration(14, data);
        noticeVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        noticeVisible = false;
      }
    } else {
      chipItems = null;
      completeText = null;
      noticeVisible = false;
      filterCardVisible = false;
      allText = null;
      detail = null;
      completeSelected = false;
      todosEmpty = false;
      subtitle = null;
      title = null;
      allSelected = false;
      incompleteText = null;
      incompleteSelected = false;
      chipClickListener = null;
      todos = null;
      showHeader = false;
      summaryCardVisible = false;
      statusVisible = false;
      headerTitle = null;
    }
    boolean headerExpanded;
    boolean closeIconVisible;
    // 0x280000 is set only when showHeader was true in this pass, so the expanded LiveData is
    // registered and read only while the header is shown.
    if ((flags & 0x280000L) != 0L) {
      LiveData data;
      if (viewModel != null) {
        data = viewModel.getExpandedLive();
      } else {
        data = null;
      }
      updateLiveDataRegistration(15, data);
      headerExpanded = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      // Worked case: showHeader true and expanded false give headerExpanded false and
      // closeIconVisible true, so the range header is gone and the folded icon shows; with
      // expanded true the header shows and the icon is hidden.
      if ((flags & 0x80000L) != 0L) {
        closeIconVisible = !headerExpanded;
      } else {
        closeIconVisible = false;
      }
    } else {
      headerExpanded = false;
      closeIconVisible = false;
    }
    // Recomputed with the same mask as above because the earlier local lives inside the first
    // block; when showHeader is false, both the header and the icon are forced hidden whatever the
    // expanded value is.
    long headerFlags = flags & 0x38008L;
    if (headerFlags != 0L) {
      if (!showHeader) {
        closeIconVisible = false;
      }
      if (!showHeader) {
        headerExpanded = false;
      }
    } else {
      headerExpanded = false;
      closeIconVisible = false;
    }
    // A null list leaves the current chips as they are rather than clearing them.
    if ((flags & 0x30400L) != 0L && chipItems != null) {
      ChipLayoutKtKt.bindChips(this.chipLayout, chipItems);
    }
    if ((flags & 0x30000L) != 0L && chipClickListener != null) {
      final Function2 chipHandler = chipClickListener;
      // The layout reports (tapped index, previously selected index or -1) after it has marked
      // the tapped chip selected; the view model's handler loads only for a chip not yet
      // selected, so a newly tapped chip is handed over unmarked, with the previous index.
      ChipLayoutKtKt.bindCallBack(this.chipLayout, (index, previous) -> {
        // Reads the chip list when the tap happens, not when the binding ran, and ignores an index
        // outside it; viewModel cannot be null here because chipHandler was only non-null with a
        // view model present.
        List items = viewModel.getChipItemsLive().getValue();
        if (items != null && index >= 0 && index < items.size()) {
          ChipItem chip = (ChipItem) items.get(index);
          // The indices are boxed Integers, so equals compares values. Example: chip 0 selected
          // and chip 2 tapped gives index 2 and previous 0, so chip 2 is unmarked and the handler
          // gets (chip 2, 0). Tapping the selected chip 1 again leaves it marked and passes (chip
          // 1, 1).
          if (!index.equals(previous)) {
            chip.setSelected(false);
          }
          // A previous index of -1, meaning nothing was selected, reaches the handler as null.
          chipHandler.invoke(chip, previous >= 0 ? previous : null);
        }
        return Unit.INSTANCE;
      });
    }
    if (headerFlags != 0L) {
      // Uses the superclass's rootLayout, the range header, not the CoordinatorLayout root field
      // of this class.
      ViewBindingAdaptersKt.setVisibleOrGone(super.rootLayout, headerExpanded);
      ViewBindingAdaptersKt.setVisibleOrGone(this.iconImage, closeIconVisible);
    }
    if ((flags & 0x30800L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.completeFilterText, completeText);
    }
    // All three rows are written together from a single filter value, so a filter change never
    // leaves two rows marked.
    if ((flags & 0x30080L) != 0L) {
      ViewBindingAdaptersKt.setViewSelected(this.incompleteFilterLayout, incompleteSelected);
      ViewBindingAdaptersKt.setViewSelected(this.allFilterLayout, allSelected);
      ViewBindingAdaptersKt.setViewSelected(this.completeFilterLayout, completeSelected);
    }
    // Click listeners are attached only on a full invalidate (0x20000). setViewModel does not
    // re-attach them, because onClick reads this.mViewModel at click time.
    if ((flags & 0x20000L) != 0L) {
      ViewBindingAdaptersKt.setViewClickListener(this.incompleteFilterLayout, this.incompleteFilterClickListener);
      ViewBindingAdaptersKt.setViewClickListener(this.noticeLayout, this.noticeClickListener);
      this.closeButton.setOnClickListener(this.closeButtonClickListener);
      ViewBindingAdaptersKt.setViewClickListener(this.allFilterLayout, this.allFilterClickListener);
      ViewBindingAdaptersKt.setViewClickListener(this.completeFilterLayout, this.completeFilterClickListener);
      this.iconImage.setOnClickListener(this.closeIconClickListener);
    }
    if ((flags & 0x30001L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.incompleteFilterText, incompleteText);
    }
    if ((flags & 0x34000L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.noticeLayout, noticeVisible);
    }
    if ((flags & 0x30020L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.emptyText, todosEmpty);
      ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, todosEmpty);
      TodoTaskListBindings.bindTodoTaskResults(this.recyclerView, todos);
    }
    if ((flags & 0x31000L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.filterCard, filterCardVisible);
    }
    if ((flags & 0x30100L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allFilterText, allText);
    }
    if ((flags & 0x30040L) != 0L) {
      // The text names and the views they fill do not line up: subtitle comes from the
      // unassigned-complete count and goes into countText, detail into labelText, and headerTitle
      // into valueText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, subtitle);
    }
    if ((flags & 0x30004L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText9, title);
    }
    if ((flags & 0x32000L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, detail);
    }
    if ((flags & 0x30002L) != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, headerTitle);
    }
    if ((flags & 0x30010L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.summaryLayout, statusVisible);
    }
    if ((flags & 0x30200L) != 0L) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.cardView2, summaryCardVisible);
    }
  }

  /**
   * Any set bit, including the -1 that dirtyFlags starts with before the constructor runs, counts
   * as pending.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 131072 is 0x20000, the click-listener bit. Because every LiveData mask and the header mask
      // include it, this single bit refreshes all values and also attaches the listeners.
      this.dirtyFlags = 131072L;
    }
    requestRebind();
  }
}
