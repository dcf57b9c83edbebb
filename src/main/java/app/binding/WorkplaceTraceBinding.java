/*
 * Binds a workplace row to a WorkplaceLegacy, showing its code and name. setWorkplace stores the
 * value, sets bit 1 and requests a rebind. executeBindings takes and clears the flags. When the
 * workplace bit or the full-rebind bit is set, it writes both texts and ties the code view's
 * visibility to the code.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.TraceData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class WorkplaceTraceBinding extends WorkplaceItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks the workplace and bit 2 a full rebind, so mask 3 below means either one.
     */
    public long mDirtyFlags;

    public WorkplaceTraceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public WorkplaceTraceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three slots: the root ConstraintLayout in slot 0 and the two text views in slots 1 and
        // 2. All are found by binding tag, since sViewsWithIds is null.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (IOTextView) bindings[2], (IOTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.root.setTag(null);
        this.codeView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWorkplace(WorkplaceLegacy value) {
        this.mWorkplace = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 25 is accepted; other ids return false.
        if (25 != variableId) {
            return false;
        }
        setWorkplace((WorkplaceLegacy) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String code;
        String name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WorkplaceLegacy trace = this.mWorkplace;
        // A null workplace clears both texts. With neither bit set, the locals stay null but are
        // not applied. Example: setWorkplace(null) gives flags 1, so the block below runs and
        // writes null to both views.
        if ((dirtyFlags & 3) == 0 || trace == null) {
            code = null;
            name = null;
        } else {
            code = trace.WORKPLACE_CODE;
            name = trace.WORKPLACE_NAME;
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.codeView, code);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.codeView, code);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
}
