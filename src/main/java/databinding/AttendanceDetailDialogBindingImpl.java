package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOTabHeaderV2;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * The attendance detail dialog's binding (layout zz_attendance_detail_dialog): it binds no
 * variable; the dialog fills the views itself.
 */
public class AttendanceDetailDialogBindingImpl extends AttendanceDetailDialogBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.tabContainer, 2);
        sViewsWithIds.put(R.id.pageTabs, 3);
        sViewsWithIds.put(R.id.pager, 4);
    }

    public AttendanceDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AttendanceDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOSubToolBarV2View) bindings[1], (View) bindings[2],
                (IOTabHeaderV2) bindings[3], (IOViewPager) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
