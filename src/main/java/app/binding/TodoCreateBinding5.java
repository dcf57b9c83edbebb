package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOSubToolBarV2View;

public class TodoCreateBinding5 extends TodoCreateBinding4  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the container root, so the two id-located views take slots 1 and 2, and
        // mapBindings is given a size of 3.
        sViewsWithIds.put(R.id.ni, 1);
        sViewsWithIds.put(R.id.Xh, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public TodoCreateBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TodoCreateBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (IOSubToolBarV2View) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; other ids make the method return false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.todo.leader.TodoCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.TodoCreateViewModel ViewModel) {
        // No dirty bit or rebind follows, so storing a view model does not by itself start a bind
        // pass.
        this.viewModel = ViewModel;
    }

    /**
     * Nothing is bound from variables, so a pass only clears the flags, which makes hasPendingBindings() report
     * false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 so that hasPendingBindings() reports true until the scheduled pass clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
