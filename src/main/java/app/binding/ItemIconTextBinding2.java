/*
 * Binds a list row, made of an icon, a label and their container layout, to a Title item.
 * mapBindings() collects the views and the constructor passes them to the parent. setItem()
 * (variable id 25) only stores the item, and executeBindings() only clears the dirty flags, so no
 * view content is set by this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;
import me.obteno.io.custom.view.IOTextView;

public class ItemIconTextBinding2 extends ListItemBinding7 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // labelView takes slot 1 and iconImage slot 2; slot 0 is the root, which the parent
        // receives as its container layout.
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.labelView, 1);
        VIEWS_WITH_IDS.put(me.obteno.io.architecture.R.id.iconImage, 2);
    }

    public long mDirtyFlags = -1L;
    public ItemIconTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    public ItemIconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in icon, container, label order, which is slots 2, 0, 1 and
        // not slot order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (IOTextView) bindings[1]
        );
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings() true until executeBindings() runs;
                // no other bit is set anywhere in this binding.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 25 is the only one handled; a value of another type fails at the cast rather
        // than returning false.
        if (25 == variableId) {
            setItem((PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.Title) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.Title item) {
        // No dirty bit is set and no rebind is requested, so storing the item does not refresh the
        // row by itself.
        this.item = item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view is tied to the item here.
            mDirtyFlags = 0;
        }
    }
}
