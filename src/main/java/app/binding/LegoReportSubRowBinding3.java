/*
 * Binds one report sub-row. The row's name fills the label, and its value string fills the input
 * and hint views, reformatted when the text variable passes AppUtils.isStringOne. An index of zero
 * activates the input and shows the hint. Each of the three setters sets one dirty bit (0x1
 * subRow, 0x2 index, 0x4 text, plus 0x8 for a full invalidation), and executeBindings updates only
 * the views whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubRow;
import app.text.AppUtils;

public class LegoReportSubRowBinding3 extends LegoReportSubRowBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LegoReportSubRowBinding3(
            DataBindingComponent bindingComponent,
            View root
    )
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LegoReportSubRowBinding3(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0, (IOTextView) bindings[1],
                (IOEditText) bindings[2], (IOTextView) bindings[3]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.inputView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids 25, 30 and 23 map to subRow, index and text; the casts throw if the wrong
        // type is passed.
        if (25 == variableId) {
            setSubRow((LegoReportBlockSubRow) variable);
        }
        else if (30 == variableId) {
            setIndex((Integer) variable);
        }
        else if (23 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setSubRow(LegoReportBlockSubRow subRow) {
        this.mSubRow = subRow;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setIndex(Integer index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlockSubRow subRow = this.mSubRow;
        Integer index = this.mIndex;
        String text = this.mText;
        String subRowDisplayValue = null;
        // read subRow.ROW_NAME
        String subRowRowName = (dirtyFlags & 0x9L) != 0 && subRow != null ? subRow.ROW_NAME : null;
        boolean textFormatted = false;
        boolean indexZero;
        // read (index) == (0)
        if ((dirtyFlags & 0xaL) != 0 && ViewDataBinding.safeUnbox(index) == 0) {
            indexZero = true;
        }
        else {
            indexZero = false;
        }

        // 0xd is sub-row, text or full invalidation, which is everything the displayed value
        // depends on. The local bits 0x20 (format) and 0x10 (raw) record which form of the value
        // is needed; exactly one of them is set whenever this branch runs.
        if ((dirtyFlags & 0xdL) != 0) {
            textFormatted = AppUtils.isStringOne(text);
            if ((dirtyFlags & 0xdL) != 0) {
                if (textFormatted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        String subRowValueString;
        String formattedValueString;
        if ((dirtyFlags & 0x30L) != 0) {
            if (subRow != null) {
                // read subRow.valueString
                subRowValueString = subRow.valueString;
            }
            else {
                subRowValueString = null;
            }
            // formatValue is called only when the text variable asks for formatting. Example: if
            // isStringOne(text) is true, 0x20 is set and inputView and hintView get
            // AppUtils.formatValue(subRow.valueString); if false, 0x10 is set and they get
            // subRow.valueString unchanged.
            formattedValueString = (dirtyFlags & 0x20L) != 0 ? AppUtils.formatValue(subRowValueString) : null;
        }
        else {
            subRowValueString = null;
            formattedValueString = null;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            subRowDisplayValue = textFormatted ? formattedValueString : subRowValueString;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, subRowRowName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.inputView, subRowDisplayValue);
            ViewBindingAdaptersKt.setSelectableLinkText(this.hintView, subRowDisplayValue);
        }
        // Example: setIndex(0) alone leaves 0x2, so only these two calls run, both with true;
        // setIndex(3) runs them with false.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.inputView, indexZero);
            ViewBindingAdaptersKt.setVisibleOrGone(this.hintView, indexZero);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so the constructor's call makes the
                // first pass bind all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
