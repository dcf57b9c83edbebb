/*
 * Concrete binding for an image card layout that binds no variables. It maps three view ids to
 * binding slots and hands the views to ImageTitleBinding. It keeps a dirty-flag word whose one
 * effect is that hasPendingBindings reports true until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ImageCardBinding extends ImageTitleBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.imageCardContent, 1);
    viewIdMap.put(R.id.imageCardTitle, 2);
    viewIdMap.put(R.id.imageCardImage, 3);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1.
   */
  public long mDirtyFlags = -1L;

  public ImageCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are requested: viewIdMap fills slots 1 to 3, and slot 0 is the view passed on as
    // the third layout argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (IOTextView) bindings[2]
    );
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object data, int flag) {
    // The binding registers zero local fields, so there is no field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass just clears the flags, and hasPendingBindings then returns
        // false.
        mDirtyFlags = 0;
    }
  }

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
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
