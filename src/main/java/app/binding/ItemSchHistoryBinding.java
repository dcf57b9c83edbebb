/*
 * Binds a history card whose one bound behavior is a click that forwards the current item to the
 * current handler. Setters store the item or handler, mark a dirty bit and request a rebind, but
 * executeBindings acts only on the full-invalidate bit and attaches the listener once. onClick
 * reads both fields when the tap happens, so changing them needs no view update.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public class ItemSchHistoryBinding extends SchHistoryBinding implements ClickListeners.ClickHandler {

  // Fields
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final View.OnClickListener onClickListener;
  
  /**
   * Dirty bits: 0x1 means the item changed, 0x2 the handler changed, 0x4 a full invalidate.
   * invalidateAll replaces the initial -1 with 0x4.
   */
  public long mDirtyFlags = -1L;

  // Static Constructor

  static {
    
    sViewsWithIds = new SparseIntArray();
    // The history text has an id but no expressions, so it is mapped to slot 1, next to the card
    // in slot 0.
    sViewsWithIds.put(R.id.history_text, 1);
  
  }

  // Constructor

  public ItemSchHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ItemSchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (IOTextView) bindings[1]
        );
    this.cardRoot.setTag(null);
    // The listener is built with source id 1, the case onClick switches on.
    setRootTag(root);
    // listeners
    onClickListener = new ClickListeners(this, 1);
    // This runs after the listener exists, so the first pass, which sees bit 0x4, can attach it.
    invalidateAll();
  }

  // Override Methods

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // It returns false for any other id, so the caller knows the variable is not handled here.
    if (25 == variableId) {
      setItem((me.obteno.io.net.data.SchHistoryLegacy) variable);
    }
    else if (27 == variableId) {
      setHandler((ResultListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable me.obteno.io.net.data.SchHistoryLegacy History) {
    this.mItem = History;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setHandler(@Nullable ResultListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidate bit matters here, because item and handler changes (0x1, 0x2) need
    // no view update: onClick reads both fields at tap time.
    if ((dirtyFlags & 0x4L) != 0) {

        this.cardRoot.setOnClickListener(this.onClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    switch(sourceId) {
        case 1: {
            // History
            me.obteno.io.net.data.SchHistoryLegacy history = this.mItem;
            // Handler
            ResultListener handler = this.mHandler;
            // handler != null
            boolean historyHandlerJavaLangObjectNull = false;
            // handler
            historyHandlerJavaLangObjectNull = handler != null;
            // Without a handler the tap is ignored. With a handler, a null item is still passed
            // on.
            if (historyHandlerJavaLangObjectNull) {
                handler.onResult(history);
            }
            break;
        }
    }
  }
}
