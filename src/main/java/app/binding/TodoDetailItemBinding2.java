package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;

public class TodoDetailItemBinding2 extends TodoDetailItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout container;
    public long mDirtyFlags = -1L;

    public TodoDetailItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the LinearLayout kept as container, and 1 is the text view the
        // superclass holds as root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TodoDetailItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 so the first pass writes the text even before any detail is set,
        // giving null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false.
        if (54 == variableId) {
            setDetail((TodoManagementDetailFragment.TodoDetailState.Content.Section.Detail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetail(@Nullable TodoManagementDetailFragment.TodoDetailState.Content.Section.Detail Detail) {
        // The detail is stored before the bit is set, so the rebind reads the new detail.
        this.detail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock shared with setDetail means a setDetail call
            // during the bind keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TodoManagementDetailFragment.TodoDetailState.Content.Section.Detail detail = this.detail;
        java.lang.String detailDetailText = null;
        // 0x3 covers both bits: setDetail(d) leaves the flags at 0x1, the branch runs and d's
        // detail text is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read detail.detailText

            if (detail != null) {
                detailDetailText = detail.getDetailText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no detail bound, the text is set to null.
            TextViewBindingAdapter.setText(this.root, detailDetailText);
        }
    }
}
