/*
 * Binds a bar-chart card whose two icons report the card's data through a ResultListener when
 * tapped. The three setters only store their value, set a dirty bit and notify; nothing here draws
 * the chart or writes text, so the data reaches no view through this class. executeBindings
 * attaches the icon listeners once, and onClick reads the current fields at tap time, so a value
 * set later is still what a tap reports.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.fm.model.FMDetail;
import app.fm.model.FMTrend;
import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;

/**
 * Bar chart card whose left and right icons hand the summary or trend data to the app.callbacks.ResultListener
 * item.
 */
public class ChartCardBinding extends BarChartBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3 to 6 of the 7-entry bindings array come from these ids; the rest are tagged in the
   * layout.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.leftContainer, 3);
    sViewsWithIds.put(R.id.iv_import, 4);
    sViewsWithIds.put(R.id.xy_plot, 5);
    sViewsWithIds.put(R.id.date_range, 6);
  }

  public final View.OnClickListener mCallback4;

  public final View.OnClickListener mCallback3;

  /**
   * Bits: 0x1 barData, 0x2 summaryData, 0x4 item, 0x8 the one-time setup set by invalidateAll.
   */
  public long mDirtyFlags;

  public ChartCardBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ChartCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (CardView) bindings[0]
        , (RoundedBarChart) bindings[5]
        , (IOTextView) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (IOTextView) bindings[3]
        );
    this.cardView.setTag(null);
    this.leftIcon.setTag(null);
    this.mDirtyFlags = -1L;
    this.rightIcon.setTag(null);
    setRootTag(root);
    this.mCallback3 = new ClickListeners(this, 2);
    // Source id 1 is attached to leftIcon and reports summaryData; source id 2 is attached to
    // rightIcon and reports barData.
    this.mCallback4 = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (49 == variableId) {
      setBarData((FMTrend) variable);
    }
    else if (8 == variableId) {
      setSummaryData((FMDetail) variable);
    }
    else if (27 == variableId) {
      setItem((app.callbacks.ResultListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummaryData(FMDetail SummaryData) {
    this.summaryData = SummaryData;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setItem(app.callbacks.ResultListener Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setBarData(FMTrend BarData) {
    this.barData = BarData;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // With no listener the tap is dropped, while a null data value is still passed to onResult.
    if (sourceId == 1) {
      FMDetail summaryDataField = this.summaryData;
      app.callbacks.ResultListener itemField = this.item;
      if (itemField != null) {
        itemField.onResult(summaryDataField);
      }
    }
    else if (sourceId == 2) {
      FMTrend barDataField = this.barData;
      app.callbacks.ResultListener itemField = this.item;
      if (itemField != null) {
        itemField.onResult(barDataField);
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the setup bit leads to work; the data bits set by the setters are cleared with no view
    // update.
    if ((dirtyFlags & 0x8L) != 0) {
      this.leftIcon.setOnClickListener(this.mCallback4);
      this.rightIcon.setOnClickListener(this.mCallback3);
    }
  }
}
