/*
 * Binds a header widget into a WidgetLayout that holds a constraint layout, an icon and a title.
 * setWidget stores the widget, sets bit 0x1 and requests a rebind. executeBindings reads the
 * widget's status label and its icon and background resource ids, and turns non-zero ids into
 * drawables through the root view's context. It then sets the icon background, hands the widget
 * object to setLayoutWidget, and sets the root background and the title text.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.maternity.MaternityHeaderWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class MaternityHeaderBinding2 extends MaternityHeaderBinding  {
  /**
   * Bits: 0x1 widget changed and 0x2 full rebind, tested together with the mask 0x3.
   */
  public long dirtyFlags = -1L;

  public final ConstraintLayout rootLayout;

  public final WidgetLayout widgetLayout;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    viewsWithIds = null;
  }

  public MaternityHeaderBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  public MaternityHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 is the WidgetLayout, 1 the constraint layout, 2 the icon and 3 the title.
    super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (IOTextView) bindings[3]
    );
    this.iconImage.setTag(null);
    this.widgetLayout = (WidgetLayout) bindings[0];
    this.widgetLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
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
    // Id 55 is the only variable accepted; any other id returns false.
    if (55 == variableId) {
      setWidget((MaternityHeaderWidget) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWidget(MaternityHeaderWidget Widget) {
    this.widget = Widget;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Drawable iconDrawable = null;
    int widgetIcon = 0;
    java.lang.String widgetStatusLabel = null;
    int widgetItemBackground = 0;
    MaternityHeaderWidget widget = this.widget;
    Drawable backgroundDrawable = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null widget, both resource ids stay 0 and no drawable is loaded for them.
      if (widget != null) {
        // read widget.statusLabel
        widgetStatusLabel = widget.getStatusLabel();
        // read widget.icon
        widgetIcon = widget.getIcon();
        // read widget.itemBackground
        widgetItemBackground = widget.getItemBackground();
      }
      // A zero id gives a null drawable without a lookup. Example: if getIcon returns 0,
      // iconDrawable stays null and the icon background is then cleared.
      iconDrawable = widgetIcon != 0 ? ContextCompat.getDrawable(getRoot().getContext(), widgetIcon) : null;
      backgroundDrawable = widgetItemBackground != 0 ? ContextCompat.getDrawable(getRoot().getContext(), widgetItemBackground) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both drawables are set as backgrounds, the icon on iconImage and the item background on
      // rootLayout. The outer widgetLayout gets the widget object itself, which may be null.
      ViewBindingAdapter.setBackground(this.iconImage, iconDrawable);
      ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
      ViewBindingAdapter.setBackground(this.rootLayout, backgroundDrawable);
      TextViewBindingAdapter.setText(this.titleText, widgetStatusLabel);
    }
  }
}
