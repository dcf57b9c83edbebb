/*
 * Binds an empty-state layout that has a title, a message, action text and two lines, but no
 * variables or expressions. The constructor maps six views, passes five to the parent and keeps
 * the root layout. invalidateAll marks one initial bit, and executeBindings only clears it, so
 * hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;


public class ListItemBinding6 extends EmptyStateBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyTitleText, 1);
        sViewsWithIds.put(R.id.emptyTopLine, 2);
        sViewsWithIds.put(R.id.emptyMessageText, 3);
        sViewsWithIds.put(R.id.emptyBottomLine, 4);
        // These ids map to indexes 1 to 5 of the bindings array. Index 0 is the root, which is why
        // mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.emptyActionText, 5);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ListItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own order, not in index order: action text (5), top
        // line (2), bottom line (4), title (1), message (3). Reordering these casts would put
        // views in the wrong fields.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted, without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the pending state,
            // which lets hasPendingBindings() report false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): initial binding
    flag mapping end*/
}
