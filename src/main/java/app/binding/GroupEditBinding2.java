/*
 * Binds the group-editing layout, which includes a menu layout whose own binding (wrapper) sits
 * inside a FrameLayout. This binding keeps the included binding in step: it forwards the lifecycle
 * owner, counts its pending work in hasPendingBindings, invalidates it alongside itself and runs
 * its bindings at the end of every executeBindings. Its own work is one step: on a full rebind it
 * attaches a click listener with id 1 to the included layout's root.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public class GroupEditBinding2 extends GroupEditBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 5 slots; setIncludes says the view at index 1 holds the included dialog_group_menu
        // layout, whose binding goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
                , new String[]{"dialog_group_menu"}
                , new int[]{2}
                , new int[]{R.layout.dialog_group_menu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.groupToolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // Bit 0: included menu binding; bit 2: full rebind.
    public long mDirtyFlags = -1;
    public final CoordinatorLayout rootLayout;
    public final View.OnClickListener callback;

    public GroupEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GroupEditBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, id 0, is the included binding, as onFieldChange expects.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[1]
                , (QuadItemBinding) bindings[2]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[4]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[3]
        );
        this.container.setTag(null);
        // Marks this binding as the parent of the included one, so rebind requests from it are
        // handled through this binding.
        this.setContainedBinding(this.wrapper);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        this.callback = new ClickListeners(this, 1);        invalidateAll();

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
                return onChangewrapper((QuadItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's LiveData observers follow the same lifecycle owner.
        this.wrapper.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts as pending here.
        if (wrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L is bit 2, the full-rebind bit that makes executeBindings attach the listener.
            mDirtyFlags = 4L;
        }
        // The included binding is invalidated before the rebind request, so its views refresh in
        // the same pass.
        this.wrapper.invalidateAll();
        super.requestRebind();
    }

    public final boolean onChangewrapper(QuadItemBinding wrapper, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the binding id of the view model variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.group.edit.GroupEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.group.edit.GroupEditViewModel viewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.wrapper.getRoot().setOnClickListener(this.callback);
        }
        // Runs on every pass, after the listener step, so the included binding's own dirty work is
        // applied too.
        executeBindingsOn(wrapper);
    }

    @Override
    public final void onClick(int callbackId, View callbackArg0) {
    }
}
