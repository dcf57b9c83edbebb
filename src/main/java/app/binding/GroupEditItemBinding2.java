/*
 * Binds a group-edit item whose only mapped view is its root ConstraintLayout. Variable id 25
 * routes to setGroupEditModel, which stores the model in groupEditModel. executeBindings writes no
 * view and only resets the dirty flags, so the stored model never reaches a view from this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.GroupEditAdapter;

public class GroupEditItemBinding2 extends GroupEditBinding3  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * A null id map means no view is found by id; the single array slot is cast to
     * ConstraintLayout and kept as rootLayout.
     */
    public static final SparseIntArray viewIdMap = null;

    public GroupEditItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    public GroupEditItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses; setting it makes hasPendingBindings
                // report true until the next pass clears it.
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
        // Any id other than 25 returns false; a value for id 25 that is not a UiModel fails at the
        // cast.
        if (25 == variableId) {
            setGroupEditModel((GroupEditAdapter.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupEditModel(GroupEditAdapter.UiModel GroupEditModel) {
        this.groupEditModel = GroupEditModel;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here, so the pass just marks the binding as up to date.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
