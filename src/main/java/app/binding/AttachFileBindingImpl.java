/*
 * Binds an attach-file widget model to a row of three tappable icons inside a widget layout.
 * setAttachWidget sets dirty bit 0x1, and invalidateAll sets 0x2, the full-rebind bit.
 * executeBindings uses the widget's camera, file and photo flags to show or hide the three icons,
 * and turns its item background resource into the content background. Click listeners are wired
 * only on the full-rebind bit. Taps return through onClick with source ids 1, 2 and 3 and go to
 * whatever widget is set when the tap happens.
 */
package app.binding;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.AttachFileWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class AttachFileBindingImpl extends AttachFileBinding2 implements ClickListeners.ClickHandler {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * These views have ids but no binding tags. Each id maps to a slot in the array that mapBindings
   * fills: the barriers go to 6 and 7, and the label to 8.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attachEndBarrier, 6);
    sViewsWithIds.put(R.id.attachStartBarrier, 7);
    sViewsWithIds.put(R.id.attachLabel, 8);
  }
  // dirty flags
  public long mDirtyFlags = -1L;
  // views
  public final WidgetLayout rootLayout;
  public final ConstraintLayout contentLayout;
  // listeners
  public final View.OnClickListener mCallback3;
  /**
   * Each callback carries the source id that reaches onClick: 1 for iconView (camera), 2 for
   * previewIcon (photo) and 3 for removeIcon (file), matching the listeners set in
   * executeBindings.
   */
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback1;

  public AttachFileBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 9 counts six tagged views at slots 0 to 5 plus the three id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes,
        sViewsWithIds));
  }

  public AttachFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's parameter order, not slot order, so each cast must
    // match what the layout puts in that slot.
    super(bindingComponent, root, 0, (Barrier) bindings[7],
        (ImageView) bindings[2], (IOTextView) bindings[8],
        (ImageView) bindings[4],
        (LinearLayout) bindings[5],
        (ImageView) bindings[3],
        (Barrier) bindings[6]);
    this.iconView.setTag(null);
    this.removeIcon.setTag(null);
    this.container.setTag(null);
    this.rootLayout = (WidgetLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.previewIcon.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickListeners(this, 3);
    mCallback2 = new ClickListeners(this, 2);
    mCallback1 = new ClickListeners(this, 1);
    // Construction ends with a full invalidation, so the first pass wires the listeners and resets
    // every view even if no widget is ever set.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This replaces any pending bits rather than adding to them. 0x2 alone still passes the 0x3
      // mask, so a full pass rebinds the views too.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 55 is the attachWidget variable id; any other id returns false.
    if (55 == variableId) {
      setAttachWidget(((AttachFileWidget) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAttachWidget(AttachFileWidget AttachWidget) {
    this.attachWidget = AttachWidget;
    synchronized(this) {
      // Only bit 0x1 is set, so a new widget refreshes visibility and background but leaves the
      // click listeners as they are.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Because the widget is read at tap time, listeners wired once follow later setAttachWidget
    // calls. A tap with no widget set does nothing.
    AttachFileWidget attachWidget = this.attachWidget;
    switch(sourceId) {
      case 3: {
        if (attachWidget != null) {
          attachWidget.onClickFile();
        }
        break;
      }
      case 2: {
        if (attachWidget != null) {
          attachWidget.onClickPhoto();
        }
        break;
      }
      case 1: {
        if (attachWidget != null) {
          attachWidget.onClickCamera();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setter called during this pass marks
      // bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field attachWidget
    AttachFileWidget AttachWidget = this.attachWidget;
    boolean attachWidgetEnableCamera = false;
    boolean attachWidgetEnableFile = false;
    boolean attachWidgetEnablePhoto = false;
    // Stays 0 when no widget is set, and no drawable is looked up for that resource id
    // below.
    int attachWidgetItemBackground = 0;
    Drawable contentLayoutBackground = null;

    // With a null widget all three flags stay false, so every icon gets setVisibleOrGone(false)
    // and the background becomes null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (AttachWidget != null) {
            attachWidgetEnableCamera = AttachWidget.getEnableCamera();
            attachWidgetEnableFile = AttachWidget.getEnableFile();
            attachWidgetEnablePhoto = AttachWidget.getEnablePhoto();
            attachWidgetItemBackground = AttachWidget.getItemBackground();
        }
        contentLayoutBackground = attachWidgetItemBackground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), attachWidgetItemBackground) : null;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.iconView.setOnClickListener(mCallback1);
      this.removeIcon.setOnClickListener(mCallback3);
      this.previewIcon.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, attachWidgetEnableCamera);
      ViewBindingAdaptersKt.setVisibleOrGone(this.removeIcon, attachWidgetEnableFile);
      ViewBindingAdaptersKt.setLayoutWidget(this.rootLayout, AttachWidget);
      ViewBindingAdapter.setBackground(this.contentLayout, contentLayoutBackground);
      ViewBindingAdaptersKt.setVisibleOrGone(this.previewIcon, attachWidgetEnablePhoto);
    }
  }
}
