/*
 * Binds a CategoryItem to a row made of a LinearLayout and an ImageView, and shows the icon only
 * when the item reports one. dirtyFlags records what changed: setViewModel sets bit 0x1,
 * invalidateAll sets bit 0x2, and the starting value of -1 marks everything dirty. executeBindings
 * snapshots and clears the flags under the lock. When either bit was set, it reads hasIcon and
 * applies setVisibleOrGone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.schedule.CategoryItem;

public class ImageVisibilityBinding extends ListItemBinding3  {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = null;

  public final LinearLayout container;

  public final ImageView icon;

  public long dirtyFlags = -1L;

  public ImageVisibilityBinding(DataBindingComponent component, View view) {
    // mapBindings fills an array of two views, with the container at index 0 and the icon at index
    // 1; the next constructor casts each one.
    this(component, view, mapBindings(component, view, 2, includes, viewIdMap));
  }

  public ImageVisibilityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    setRootTag(root);
    // The initial full invalidation makes the first executeBindings apply visibility even if
    // setViewModel is never called. With no view model, viewModelHasIcon stays false and the icon
    // is gone.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2l;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        boolean viewModelHasIcon = false;
        CategoryItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelHasIcon = viewModel.hasIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                ViewBindingAdaptersKt.setVisibleOrGone(this.icon, viewModelHasIcon);
        }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 25 is the only one accepted. Any other id returns false, which tells the caller
    // this binding did not take the value.
    if (25 == variableId) {
      setViewModel((CategoryItem) variable);
    }
    else  {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(CategoryItem ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

}
