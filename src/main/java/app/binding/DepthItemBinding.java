/*
 * Binds one row that shows the name of a depth data item and, when the row is tapped, passes that
 * item to a ResultListener view model. setTwoDepthData marks bit 1 and triggers a rebind that
 * updates the title text. setViewModel marks bit 2, which no binding pass reads, because onClick
 * looks up both the view model and the data at tap time. The root layout's debounced click
 * listener is attached once, on the full invalidation (bit 4) that the constructor requests.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.fragment.data.TwoDepthData;

public class DepthItemBinding extends app.binding.TwoDepthBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra id-mapped views: the two slots given to mapBindings are the root layout (0) and the
     * title text (1).
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final android.view.View.OnClickListener clickCallback;
    public long mDirtyFlags = -1L;

    public DepthItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DepthItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a setter that runs during this pass
        // sets its bit again for the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field declarations
        me.obteno.io.architecture.common.fragment.data.DepthData twoDepthData = this.twoDepthData;

        // variable declarations
        String name = null;

        // Mask 5 means bit 1 (data set) or bit 4 (full invalidation). A null data item sets the
        // title to null.
        if ((dirtyFlags & ((long) 5 )) != 0) {
            // data binding
            if (twoDepthData != null) {
                name = twoDepthData.getName();
            }
        }

        // Attached only on a full invalidation. The callback reads the current fields on each tap,
        // so it needs no reattaching when the data or view model changes.
        if ((dirtyFlags & ((long) 4 )) != 0) {
            // handlers
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, this.clickCallback);
        }
        if ((dirtyFlags & ((long) 5 )) != 0) {
            // text title
            this.titleText.setText(name);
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
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a known id fails its cast with ClassCastException, and an
        // unknown id returns false.
        switch (variableId) {
            case 25: {
                setTwoDepthData((me.obteno.io.architecture.common.fragment.data.TwoDepthData) variable);
                return true;
            }
            case 27: {
                setViewModel((ResultListener) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTwoDepthData(me.obteno.io.architecture.common.fragment.data.TwoDepthData twoDepthData) {
        this.twoDepthData = twoDepthData;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        // The view model bit is set, but executeBindings() checks no mask containing 2. The view model is read
        // at click time instead.
        super.requestRebind();
    }

    @Override
    public void setViewModel(ResultListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read when the tap happens. The data item is passed on even when it is
        // null, while a null view model makes the tap do nothing.
        TwoDepthData twoDepthData = this.twoDepthData;
        ResultListener viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onResult(twoDepthData);
        }
    }
}
