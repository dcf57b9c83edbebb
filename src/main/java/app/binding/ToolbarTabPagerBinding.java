package app.binding;

import android.view.View;

import me.obteno.io.architecture.todo.leader.result.TodoResultQuestionViewModel;

public class ToolbarTabPagerBinding extends TodoResultBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The toolbar, tab bar and pager are found by view id in slots 1 to 3. The root
        // LinearLayout in slot 0 is found through its tag.
        sViewsWithIds.put(me.obteno.io.R.id.toolbar, 1);
        sViewsWithIds.put(me.obteno.io.R.id.tab_layout, 2);
        sViewsWithIds.put(me.obteno.io.R.id.view_pager, 3);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public ToolbarTabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)); }

    public ToolbarTabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false.
        if (54 == variableId) {
            setResult((TodoResultQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited mViewModel without setting a dirty bit, notifying or
     * requesting a rebind. executeBindings writes to no view, so a rebind would change nothing.
     */
    public void setResult(TodoResultQuestionViewModel Result) {
        this.mViewModel = Result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
