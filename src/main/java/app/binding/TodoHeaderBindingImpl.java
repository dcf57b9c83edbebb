/*
 * Shows a header model's count and title next to an icon. setModel sets dirty bit 0x1 (variable id
 * 25) and invalidateAll sets 0x2. executeBindings runs on either bit, formats the count with
 * AppUtils.formatInt into nameView and writes the title to subtitleView. The icon is mapped by id
 * only and is not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import app.template.TemplateHeader;
import app.text.AppUtils;

public class TodoHeaderBindingImpl extends AvatarItemBinding2 {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The icon has an id but no binding tag, so it takes slot 3, after the three tagged views at
    // slots 0 to 2.
    sViewsWithIds.put(R.id.headerIcon, 3);
  }
  // views
  public final ConstraintLayout rootLayout;
  // dirty flags
  public long mDirtyFlags = -1L;

  public TodoHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
        sViewsWithIds));
  }

  public TodoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[3],
        (IOTextView) bindings[2],
        (IOTextView) bindings[1]);
    this.nameView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any id other than 25 is reported as not handled by returning false.
    if (25 == variableId) {
      setModel(((TemplateHeader) variable));
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(TemplateHeader Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field model
    TemplateHeader Model = model;
    java.lang.String formattedCount = null;
    java.lang.String modelTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // The count defaults to 0, so with no model the formatted text of 0 is still shown while
        // the title goes out as null.
        int modelCount = 0;
        if (Model != null) {
            // read mModel.getTitle()
            modelTitle = Model.getTitle();
            // read mModel.getCount()
            modelCount = Model.getCount();
        }
        formattedCount = AppUtils.formatInt(modelCount);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The count text goes to nameView and the title to subtitleView.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, formattedCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelTitle);
    }
  }
}
