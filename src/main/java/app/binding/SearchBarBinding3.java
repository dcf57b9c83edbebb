/*
 * Binds a search-bar layout of an edit text, two icons and a divider, all found by id, with no
 * variables and no observed values; the binding cycle only sets and clears one pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;

public class SearchBarBinding3 extends EditItemBinding3
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // These ids fill slots 1 to 4 of the mapped array in the order editText, startIcon,
        // endIcon, divider; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.startIcon, 2);
        sViewsWithIds.put(R.id.endIcon, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public SearchBarBinding3(DataBindingComponent bindingComponent, View root)
    {
        // Five slots: the root ConstraintLayout plus the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }

    public SearchBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The superclass receives startIcon, endIcon, editText and divider in that order, and 0
        // observed-field slots.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (
                        ImageView) bindings[3], (IOEditText) bindings[1],
                (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set and schedules a pass; once executeBindings clears the bit,
        // hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        return true;
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
}
