/*
 * Binds a search bar with start and end icons and an edit text. None of these has a binding
 * expression, so the class only maps the four views and keeps one dirty bit. invalidateAll sets
 * that bit and asks for a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.custom.view.IOEditText;

public class SearchBarBinding5 extends SearchBarBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    // Views that carry an id but no binding expression
    static {
        sViewsWithIds.put(R.id.start_icon, 1);
        sViewsWithIds.put(R.id.search_edit_text, 2);
        sViewsWithIds.put(R.id.end_icon, 3);
    }

    /**
     * Slot 0 is the root layout, and slots 3, 2 and 1 are the end icon, edit text and start icon
     * from sViewsWithIds, passed in that order.
     */
    public SearchBarBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[3], (IOEditText) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist here, yet every id is reported as handled and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public SearchBarBinding5(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 stays set until the next executeBindings, so hasPendingBindings reports true
            // in between.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
