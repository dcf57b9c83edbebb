/*
 * A concrete binding that copies a TextWidget's text, gravity, start and end drawables and linkify
 * flag onto one IOTextView, and passes the widget to its WidgetLayout container. setWidget records
 * the change in dirtyFlags and requests a rebind. executeBindings later snapshots and clears the
 * flags under the lock, and when bit 0x1 or 0x2 is set it applies every value in one pass.
 * invalidateAll runs at the end of construction and sets 0x2, so the first pass always updates the
 * views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.TextWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class TextWidgetBinding2 extends TextWidgetBinding {
  public long dirtyFlags = -1L;

  public static final SparseIntArray viewIdToIndex;

  public static final IncludedLayouts includeLayouts = null;

  static {
    // With no id map, the two slots passed to mapBindings are filled without an id lookup: slot 0
    // becomes the WidgetLayout and slot 1 the text view.
    viewIdToIndex = null;
  }

  public TextWidgetBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includeLayouts, viewIdToIndex));
  }

  public TextWidgetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (WidgetLayout)bindings[0], (IOTextView)bindings[1]);
    this.widgetLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal;
    Drawable widgetDrawableStart = null;
    Drawable widgetDrawableEnd = null;
    boolean widgetEnableTextLinkify = false;
    int widgetGravity = 0;
    Spanned widgetText = null;
    synchronized(this) {
      // The flags are copied and cleared inside the lock. A setWidget that arrives during the
      // update sets its bit on the fresh zero and is applied on the next pass, so it is not lost.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0L;
    }
    TextWidget widget = this.mWidget;

    // Example: construction sets 0x2 and setWidget ORs in 0x1, giving 0x3. Since 0x3 & 0x3 is
    // nonzero, the values are read. With a null widget the locals keep their defaults, so the view
    // gets null text and drawables, gravity 0 and linkify off.
    if ((dirtyFlagsLocal & 0x3L) != 0) {
      if (widget != null) {
        widgetDrawableStart = widget.getDrawableStart();
        widgetDrawableEnd = widget.getDrawableEnd();
        widgetEnableTextLinkify = widget.getEnableTextLinkify();
        widgetGravity = widget.getGravity();
        widgetText = widget.getText();
      }
    }
    if ((dirtyFlagsLocal & 0x3L) != 0) {
      ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
      TextViewBindingAdapter.setDrawableStart(this.textView, widgetDrawableStart);
      TextViewBindingAdapter.setDrawableEnd(this.textView, widgetDrawableEnd);
      this.textView.setGravity(widgetGravity);
      TextViewBindingAdapter.setText(this.textView, widgetText);
      this.textView.setEnableTextLinkify(widgetEnableTextLinkify);
      // Runs after setText with the same Spanned value, so visibility follows the text just
      // applied.
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textView, widgetText);
    }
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 55 is handled, and any other id returns false. It is the same id that setWidget
    // reports through notifyPropertyChanged.
    if (55 == variableId) {
      setWidget((TextWidget) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setWidget(TextWidget Widget) {
    this.mWidget = Widget;
    // Sets bit 0x1 with OR so that a pending 0x2 from invalidateAll is kept.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

}
