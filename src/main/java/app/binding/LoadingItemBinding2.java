/*
 * Binds a loading row made of an outer linear layout, an inner content layout, an image, a title
 * and a progress bar. setViewModel sets bit 0x1 and requests a rebind. When either bit is set,
 * executeBindings writes fixed values: the inner layout and the progress bar get false for
 * visibility, the image gets a null drawable and the title null text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ArchitectureMarker;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class LoadingItemBinding2 extends ProgressBinding3  {
  /**
   * Bits: 0x1 view model set and 0x2 full rebind, tested together with the mask 0x3.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public final IOTextView titleView;

  public final ImageView imageView;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = null;
  }

  public LoadingItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  public LoadingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // super.rootLayout is the inner layout from slot 2. this.rootLayout, a separate field with the
    // same name, is the outer layout from slot 0.
    super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[1]
    );
    super.rootLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[3];
    this.imageView.setTag(null);
    this.titleView = (IOTextView) bindings[4];
    this.titleView.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 31 is the viewModel variable id.
    if (31 == variableId) {
      setViewModel((ArchitectureMarker) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ArchitectureMarker ViewModel) {
    synchronized(this) {
      // Setting 0x1 is enough to make the next executeBindings rewrite every view, since it tests
      // 0x3.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Never assigned, so the content layout and progressBar always get false from setVisibleOrGone.
    boolean androidxDatabindingViewVisibleIfViewModel = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // The inner check repeats the outer one, so the block runs exactly once whenever either bit
      // is set.
      if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdaptersKt.setVisibleOrGone(super.rootLayout, androidxDatabindingViewVisibleIfViewModel);
        // The image and title are given null on every pass, so nothing from the view model reaches
        // them.
        ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.imageView, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, null);
        ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, androidxDatabindingViewVisibleIfViewModel);
      }
    }
  }
}
