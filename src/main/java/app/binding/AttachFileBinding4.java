/*
 * Binds a card layout that holds a nested file-summary binding, and passes invalidation,
 * pending-binding checks, the lifecycle owner and rebinding on to that nested binding. The
 * constructor maps three views, takes the card from slot 0 and the nested binding from slot 2,
 * registers the nested binding as contained, then invalidates everything. The attach-file and
 * listener setters store their values in superclass fields. executeBindings clears the local flags
 * and then runs the nested binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.net.data.AttachFileData;
import app.callbacks.ResultListener;

public class AttachFileBinding4 extends AttachFileBinding3  {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    // Declares three binding slots; the include at slot 1 (the linear layout) is filled with the
    // named summary layout, whose binding is placed in slot 2.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(1
            , new String[] {"list_item_place_detail_option_file_summary"}
            , new int[] {2}
            , new int[] {R.layout.list_item_place_detail_option_file_summary});
    viewsWithIds = null;
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
   * full-rebind bit 0x8.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public AttachFileBinding4(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  public AttachFileBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (AttachFileItemBinding) bindings[2]
    );
    this.cardView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    // Marks contentWidget as contained in this binding, so its rebind requests go through this
    // one.
    setContainedBinding(contentWidget);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x8 is the full-rebind bit, and it keeps hasPendingBindings true until executeBindings
      // clears it.
      dirtyFlags = 0x8L;
    }
    // The nested binding is invalidated separately because this binding's flags do not cover its
    // state.
    contentWidget.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (contentWidget.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the nested summary binding, which matches the field count of 1 passed
        // to super.
        return onChangeSummary((AttachFileItemBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSummary(AttachFileItemBinding Summary, int fieldId) {
    // Only fieldId 0 sets bit 0x1 and reports the change; any other field id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentWidget.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 25 sets the attach file and id 27 the listener; any other id returns false so the caller
    // knows the variable is not handled here.
    if (25 == variableId) {
      setAttachFile((AttachFileData) variable);
    }
    else if (27 == variableId) {
      setListener((ResultListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAttachFile(AttachFileData AttachFile) {
    this.attachFile = AttachFile;
  }

  public void setListener(ResultListener Listener) {
    this.attachListener = Listener;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The nested binding's pending bindings run even when this binding had no bits set.
    ViewDataBinding.executeBindingsOn(this.contentWidget);
  }
}
