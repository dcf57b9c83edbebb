/*
 * Binds a report block layout whose only bound view is the root linear layout. setBlock stores the
 * block without marking a bit, and executeBindings just clears the dirty flags, so no view is
 * updated from the block.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.net.data.LegoReportBlock;

public class ReportBlockBinding6 extends ReportBlockBinding5 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id, so the single slot of the bindings array holds the tagged
        // root.
        sViewsWithIds = null;
    }

    public final LinearLayout blockLayout;

    /**
     * Starts at -1; invalidateAll in the constructor replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    public ReportBlockBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds ));
    }
    public ReportBlockBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.blockLayout = (LinearLayout) bindings[0];
        this.blockLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 is the block; any other id returns false.
        if (25 == variableId) {
            setBlock((LegoReportBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlock(LegoReportBlock Block) {
        // No dirty bit, notification or rebind request follows, so setting a block alone schedules
        // no pass.
        this.block = Block;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing every bit makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class ever sets.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
