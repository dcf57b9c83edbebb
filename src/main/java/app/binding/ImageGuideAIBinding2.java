/*
 * Concrete binding that pushes one ImageGuideAIWidget value into its WidgetLayout through
 * ViewBindingAdaptersKt.setLayoutWidget. Setting the widget marks bit 0x1 and invalidateAll marks
 * bit 0x2, and either bit makes the next executeBindings call the adapter. requestRebind schedules
 * that pass.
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

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.ImageGuideAIWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class ImageGuideAIBinding2 extends ImageGuideAIBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.guideContent, 1);
    viewIdMap.put(R.id.guideText, 2);
    viewIdMap.put(R.id.guideImage, 3);
    viewIdMap.put(R.id.guideIcon, 4);
  }

  public long mDirtyFlags = -1L;

  public ImageGuideAIBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: viewIdMap fills slots 1 to 4, and slot 0 is cast to the WidgetLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  public ImageGuideAIBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOTextView) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (WidgetLayout) bindings[0]
    );
    this.widgetLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int fieldId, Object data, int flag) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets a fresh bit that the next pass picks up.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ImageGuideAIWidget guideWidget = this.guideWidget;
    // Example: right after construction the flags are 0x2, and setGuideWidget ORs in 0x1 to give
    // 0x3. Here 0x3 & 0x3 is nonzero, so the adapter runs, and it also runs when guideWidget is
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, guideWidget);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      // Only id 55 is accepted; any other id returns false, telling the caller this layout has no
      // such variable.
      case 55:
        setGuideWidget((ImageGuideAIWidget) variable);
        return true;
    }
    return false;
  }

  @Override
  public void setGuideWidget(@Nullable ImageGuideAIWidget GuideWidget) {
    this.guideWidget = GuideWidget;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // The same id 55 is reported to property observers before the rebind is requested.
    notifyPropertyChanged(55);
    super.requestRebind();
  }
}
