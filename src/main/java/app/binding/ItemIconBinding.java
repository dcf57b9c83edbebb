/*
 * Binds a list item made of a root LinearLayout, a leading icon, a text and an end icon. It has no
 * binding expressions, so the constructor only hands the four views to the superclass fields, and
 * each rebind just clears the dirty flags that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ItemIconBinding extends ImageTextItemBinding2 {

    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftIcon, 1);
        sViewsWithIds.put(R.id.item_text, 2);
        sViewsWithIds.put(R.id.item_end_icon, 3);
    }

    public ItemIconBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 is the root layout, and slots 1 to 3 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (the end icon) is passed before slot 2 (the text) to match the superclass
        // parameter order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3], (IOTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // this.root is the superclass field holding slot 0, not the constructor's root parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
