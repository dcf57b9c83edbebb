/*
 * Binds a two-part row to a FilterSettings detail. Each half is clickable and reports one value
 * through a ResultListener, and executeBindings fills four text views and colours them from the
 * detail. Setters only record a dirty bit and notify; the bits are taken and cleared under the
 * instance lock before any view is touched. Click handling reads detail and item at tap time
 * rather than from the last bind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import filter.items.FilterSettings;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds two clickable halves of a row to a FilterSettings detail; each half reports its own value
 * to the app.callbacks.ResultListener item.
 */
public class ChatRoomBinding extends TextRowBinding implements ClickListeners.ClickHandler {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * With no id map, all 7 binding slots come from tags set in the layout.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public final LinearLayout mboundView0;

  public final ConstraintLayout mboundView1;

  /**
   * Bits: 0x1 detail, 0x2 item, 0x4 the one-time setup set by invalidateAll.
   */
  public long mDirtyFlags;

  public final View.OnClickListener mCallback5;

  public final View.OnClickListener mCallback4;

  public final ConstraintLayout mboundView4;

  public ChatRoomBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ChatRoomBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (IOTextView) bindings[2]
        , (IOTextView) bindings[5]
        , (IOTextView) bindings[3]
        , (IOTextView) bindings[6]
        );
    this.actionView.setTag(null);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (ConstraintLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    this.mCallback5 = new ClickListeners(this, 2);
    // Source id 1, attached to mboundView1, reports getFirst(); source id 2, on mboundView4,
    // reports getSecond().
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (25 == variableId) {
      setDetail((FilterSettings) variable);
    } else if (27 == variableId) {
      setItem((app.callbacks.ResultListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(FilterSettings Detail) {
    this.detail = Detail;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setItem(app.callbacks.ResultListener Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg) {
    // A tap is ignored unless both item and detail are set.
    if (sourceId == 1) {
      FilterSettings detailField = this.detail;
      app.callbacks.ResultListener itemField = this.item;
      if (itemField != null) {
        if (detailField != null) {
          itemField.onResult(detailField.getFirst());
        }
      }
    }
    else if (sourceId == 2) {
      FilterSettings detailField = this.detail;
      app.callbacks.ResultListener itemField = this.item;
      if (itemField != null) {
        if (detailField != null) {
          itemField.onResult(detailField.getSecond());
        }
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
    FilterSettings detail = this.detail;
    String detailFirstValue = null;
    String detailSecondValue = null;
    int detailFirstColor = 0;
    int detailSecondColor = 0;
    int detailFirstTitle = 0;
    int detailSecondTitle = 0;
    // firstColor and secondColor hold resolved colours; the values read into detailFirstColor and
    // detailSecondColor are colour resource ids passed to ContextCompat.getColor.
    int firstColor = 0;
    int secondColor = 0;

    // Mask 5 joins the detail bit with the setup bit, so the first bind and each new detail
    // refresh texts and colours, while setting only the item (0x2) leaves them as they are.
    if ((dirtyFlags & 5) != 0) {
        if (detail != null) {
          detailFirstColor = detail.getMinValue();
          detailFirstValue = detail.getName();
          detailSecondColor = detail.getMaxValue();
          detailSecondTitle = detail.getDefaultValue();
          detailSecondValue = detail.getDescription();
          detailFirstTitle = detail.getCurrentValue();
        }

        firstColor = ContextCompat.getColor(getRoot().getContext(), detailFirstColor);
        secondColor = ContextCompat.getColor(getRoot().getContext(), detailSecondColor);
    }

    if ((dirtyFlags & 4) != 0) {
      this.mboundView1.setOnClickListener(this.mCallback4);
      this.mboundView4.setOnClickListener(this.mCallback5);
    }
    if ((dirtyFlags & 5) != 0) {
      // These int values go to TextView.setText(int), which reads them as string resource ids,
      // while titleView and valueView receive plain strings.
      this.actionView.setText(detailFirstTitle);
      this.actionView.setTextColor(firstColor);
      this.subtitleView.setText(detailSecondTitle);
      this.subtitleView.setTextColor(secondColor);
      TextViewBindingAdapter.setText(this.titleView, detailFirstValue);
      // The action and title views share the first colour; the subtitle and value views share the
      // second.
      this.titleView.setTextColor(firstColor);
      TextViewBindingAdapter.setText(this.valueView, detailSecondValue);
      this.valueView.setTextColor(secondColor);
    }
  }
}
