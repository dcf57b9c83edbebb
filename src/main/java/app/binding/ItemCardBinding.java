/*
 * Binds a card layout of five views that has no variables and no observed data. The constructor
 * takes the views out of the mapped array and clears their tags, and a binding pass does nothing
 * but reset the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class ItemCardBinding extends CheckListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title, check box and list view ids to slots 2, 3 and 4 of the bindings array; slots
     * 0 and 1, the card root and the container, are not looked up by id here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardTitle, 2);
        sViewsWithIds.put(R.id.cardCheckBox, 3);
        sViewsWithIds.put(R.id.cardList, 4);
    }
    public final CardView cardRoot;
    public long mDirtyFlags;

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots, 0 to 4, which match the casts in the next constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no LiveData or observable fields are registered, so onFieldChange
        // never receives a change.
        super(bindingComponent, root, 0, (IOCheckBox) bindings[3], (LinearLayout) bindings[1], (IRecyclerView) bindings[4], (IOTextView) bindings[2]);
        // -1 marks everything dirty only until invalidateAll replaces it with 1 at the end of the
        // constructor.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag, after which hasPendingBindings
            // returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
