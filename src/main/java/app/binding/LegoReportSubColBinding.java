/*
 * Binds one LegoReportBlockSubCol to a row with a title, an input field and a hint text. The title
 * is the column name. The input and hint both show the column's valueString, either as it is or
 * passed through AppUtils.formatNumberString when AppUtils.isStringOne accepts the label. The
 * index decides the visibility of the two value views through a pair of visibility adapters. Three
 * setters each set their own dirty bit, and executeBindings refreshes only the views that depend
 * on those bits.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCol;
import app.text.AppUtils;

public class LegoReportSubColBinding extends ReportSubColBinding {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the sub column, bit 2 the index, bit 4 the label and bit 8 a full rebind; masks 9,
     * 10 and 13 add the full rebind bit to each set of inputs. Bits 16 and 32 are set in
     * executeBindings for the raw and formatted value branches.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    public LegoReportSubColBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LegoReportSubColBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOTextView) bindings[1], (IOEditText) bindings[2], (IOTextView) bindings[3]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.inputText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 25 sets the sub column, 30 the index and 23 the label. Each cast throws
        // ClassCastException if the caller passes another type.
        if (25 == variableId) {
            setSubCol((LegoReportBlockSubCol) variable);
            return true;
        } else if (30 == variableId) {
            setIndex((Integer) variable);
            return true;
        } else if (23 != variableId) {
            return false;
        } else {
            setLabel((String) variable);
            return true;
        }
    }

    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSubCol(LegoReportBlockSubCol LegoReportBlockSubCol) {
        this.mSubCol = LegoReportBlockSubCol;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setIndex(Integer index) {
        this.mIndex = index;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LegoReportBlockSubCol subCol = this.mSubCol;
        Integer index = this.mIndex;
        String Label = this.mLabel;
        String displayValue = null;
        String COL_NAME = (dirtyFlags & 9) != 0 && subCol != null ? subCol.COL_NAME : null;
        boolean isFormatted = false;
        boolean isFirstIndex;
        // safeUnbox maps a null index to 0, so a missing index is treated like the first row.
        if ((dirtyFlags & 10) != 0 && safeUnbox(index) == 0) {
            isFirstIndex = true;
        } else {
            isFirstIndex = false;
        }
        // Mask 13 includes the sub column bit because the chosen value comes from the sub column,
        // even though this test depends only on the label.
        if ((dirtyFlags & 13) != 0) {
            isFormatted = AppUtils.isStringOne(Label);
            if ((dirtyFlags & 13) != 0) {
                if (isFormatted) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        String valueString;
        String formattedValue;
        // Mask 48 is true whenever either branch bit was set above, so valueString is read in both
        // cases, and it is formatted only when bit 32 chose the formatted branch. For example, a
        // label accepted by isStringOne gives bit 32 and displayValue =
        // formatNumberString(valueString); otherwise bit 16 gives the raw valueString.
        if ((dirtyFlags & 48) != 0) {
            if (subCol != null) {
                valueString = subCol.valueString;
            } else {
                valueString = null;
            }
            formattedValue = (dirtyFlags & 32) != 0 ? AppUtils.formatNumberString(valueString) : null;
        } else {
            valueString = null;
            formattedValue = null;
        }
        if ((dirtyFlags & 13) != 0) {
            if (isFormatted) {
                displayValue = formattedValue;
            } else {
                displayValue = valueString;
            }
        }
        if ((dirtyFlags & 9) != 0) {
            TextViewBindingAdapter.setText(this.titleText, COL_NAME);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.inputText, displayValue);
            // The same display value drives both the editable field and the hint text.
            ViewBindingAdaptersKt.setSelectableLinkText(this.hintText, displayValue);
        }
        if ((dirtyFlags & 10) != 0) {
            // The same flag feeds both adapters: inputText goes through the inverted one and
            // hintText through setVisibleOrGone.
            ViewBindingAdaptersKt.setVisibilityInverted(this.inputText, isFirstIndex);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintText, isFirstIndex);
        }
    }
}
