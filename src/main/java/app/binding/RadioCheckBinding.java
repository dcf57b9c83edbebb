/*
 * Binds a SimpleCheckWidget to a radio button row: the button's checked and enabled state, the
 * label text and the surrounding WidgetLayout all come from the widget. setWidget marks bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings applies every view update
 * together whenever either bit is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.SimpleCheckWidget;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class RadioCheckBinding extends CheckWidgetBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    /**
     * Starts at -1 until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1;
    public final WidgetLayout widgetLayout;

    public RadioCheckBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the WidgetLayout root, 1 the label and 2 the radio button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public RadioCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IORadioButton) bindings[2], (IOTextView) bindings[1]);
        this.button.setTag(null);
        this.text.setTag(null);
        this.widgetLayout = (WidgetLayout) bindings[0];
        this.widgetLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setWidget(SimpleCheckWidget Widget) {
        this.mWidget = Widget;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 55 is the only variable, matching the id that setWidget announces through
        // notifyPropertyChanged.
        if (55 != variableId) {
            return false;
        }
        setWidget((SimpleCheckWidget) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimpleCheckWidget widget = this.mWidget;
        long widgetDirty = dirtyFlags & 3;
        String value = null;
        CharSequence labelText = null;
        boolean checked = false;
        boolean enabled;
        // widgetDirty covers bits 1 and 2. For example, flags of 1 after setWidget or 2 after
        // invalidateAll both rebind every view.
        if (widgetDirty != 0) {
            Spannable spannable;
            if (widget != null) {
                value = widget.getValue();
                labelText = value;
                spannable = widget.getLabel();
                enabled = widget.getEnabled();
            } else {
                // A null widget disables the button and clears the label.
                enabled = false;
                spannable = null;
            }
            // Evaluated even when the widget is null, in which case isStringOne receives null.
            checked = AppUtils.isStringOne(value);
            // The label Spannable, not the value string, is what the text view shows.
            labelText = spannable;
        } else {
            // With no dirty bit, the view updates below are skipped entirely.
            enabled = false;
        }
        if (widgetDirty != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.button, checked);
            this.button.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.text, labelText);
            // The widget itself, possibly null, is handed to the layout adapter.
            ViewBindingAdaptersKt.setLayoutWidget(this.widgetLayout, widget);
        }
    }
}
