/*
 * Binds a title string to the title view of a layout that also holds a recycler view. setTitle
 * marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings sets the text
 * when either bit is pending. The recycler view is only exposed through the parent and is never
 * touched by this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class TextListBinding extends RecyclerTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The recycler view is found by id at slot 2 rather than by a binding tag, which is why its
     * tag is not cleared below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Bits: 0x1 title and 0x2 full rebind. The field starts at -1 until invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public TextListBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills a 3-slot array: root layout at 0, title at 1 and recycler view at 2.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextListBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (IOTextView) bindings[1]
                , (IRecyclerView) bindings[2]
        );
        titleView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 (the title) is accepted; any other id returns false.
        if (6 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setTitle(String variable) {
        this.title = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a title set during binding marks
            // the next pass.
            this.dirtyFlags = 0;
        }
        final String title = this.title;

        // Mask 0x3 covers a title change and the full rebind. A null title is passed straight to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setText(title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending title bit, since the full rebind sets
            // the title anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
