/*
 * Binds a layout that holds only a root ConstraintLayout and an image view found by id, with no
 * variables and no observed values, so each pass of the binding cycle only clears its pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class IconBinding extends ConstraintItemBinding3
{

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray sViewsWithIds;
    static
    {
        // Puts the view with R.id.iconImage into slot 1 of the array that mapBindings fills; slot
        // 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconImage, 1);
    }
    public long dirtyFlags = -1;

    public IconBinding(DataBindingComponent bindingComponent, View root)
    {
        // Two slots: the root ConstraintLayout and the iconImage view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }

    public IconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 is the count of observed-field slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (ImageView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single pending bit and schedules a pass, so hasPendingBindings reports true
        // until executeBindings clears it.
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
