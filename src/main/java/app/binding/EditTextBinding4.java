/*
 * Binds an OptionalValue handler to an input row made of a title text, an editable value text and
 * an icon whose visibility depends on the handler. setHandler and invalidateAll set a dirty bit
 * and request a rebind. executeBindings then derives the title, the shown value and the icon flag
 * from the handler in one pass. It formats the value as a number only when the handler is
 * number-only and allows more than zero digits.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input3.OptionalValue;
import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;

public class EditTextBinding4 extends InputItemBinding2 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    /**
     * Bit 1 marks a new handler and bit 2 a full invalidation; either one leads to the same full
     * rebind of every view.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public EditTextBinding4(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root, 1 the title, 2 the input and 3 the icon, all located by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public EditTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (IOTextView) bindings[1], (IOEditText) bindings[2]);
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
        // Only id 25 is accepted, and it is cast to OptionalValue, so a value of another type
        // throws ClassCastException.
        if (25 != variableId) {
            return false;
        }
        setHandler((OptionalValue) variable);
        return true;
    }

    @Override
    public void setHandler(OptionalValue Handler) {
        this.handler = Handler;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionalValue handler = this.handler;
        long handlerDirty = dirtyFlags & 3;
        int formatAllowed = 1;
        String inputValue = null;
        int formatValue = 0;
        boolean numberOnly;
        String title;
        int notSales;
        // Bits 4..128 record which branches of the handler-derived values were taken.
        if (handlerDirty != 0) {
            G.FM_TYPE type;
            // With no handler, the title is null, numberOnly is false and type is null, which
            // below counts as not SALES.
            if (handler != null) {
                numberOnly = handler.getNumberOnly();
                title = handler.getTitle();
                type = handler.getType();
            } else {
                type = null;
                title = null;
                numberOnly = false;
            }
            if (handlerDirty != 0) {
                if (numberOnly) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // A null type also yields notSales = 1, so the icon flag is true when there is no
            // handler.
            if (type != G.FM_TYPE.SALES) {
                notSales = 1;
            } else {
                notSales = 0;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= notSales != 0 ? 8 : 4;
            }
        } else {
            title = null;
            notSales = 0;
            numberOnly = false;
        }
        long dirtyFlags2 = dirtyFlags & 3;
        // True when the type is not SALES or the value is number-only; false when nothing is
        // dirty.
        boolean notSalesOrNumberOnly = dirtyFlags2 != 0 ? notSales != 0 ? true : numberOnly : false;
        // Formatting needs bit 32 (number-only) and a max digit above zero, with a null handler
        // counting as 0 digits. For example, numberOnly with maxDigit 0 leaves formatAllowed at 0.
        if ((dirtyFlags & 32) == 0 || (handler != null ? handler.getMaxDigit() : 0) <= 0) {
            formatAllowed = 0;
        }
        if (dirtyFlags2 != 0) {
            if (numberOnly) {
                formatValue = formatAllowed;
            }
            if (dirtyFlags2 != 0) {
                if (formatValue != 0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        }
        String valueString;
        String formattedValue;
        // 192 is bits 64 and 128, so the raw value is read on every rebind and formatted only on
        // the 128 branch.
        if ((dirtyFlags & 192) != 0) {
            if (handler != null) {
                valueString = handler.getValueString();
            } else {
                valueString = null;
            }
            formattedValue = (dirtyFlags & 128) != 0 ? AppUtils.formatNumberString(valueString) : null;
        } else {
            valueString = null;
            formattedValue = null;
        }
        long dirtyFlags3 = dirtyFlags & 3;
        if (dirtyFlags3 != 0) {
            // Example: numberOnly, maxDigit 3 and value "1234" give bit 128, so the text shows
            // formatNumberString("1234"). With maxDigit 0 it shows "1234" unchanged.
            inputValue = formatValue != 0 ? formattedValue : valueString;
        }
        if (dirtyFlags3 != 0) {
            // For a SALES type that is not number-only the flag is false; every other case passes
            // true.
            ViewBindingAdaptersKt.setVisibilityInverted(this.iconView, notSalesOrNumberOnly);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.inputText, inputValue);
        }
    }
}
