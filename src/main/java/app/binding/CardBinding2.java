/*
 * Concrete binding for a card layout that binds no expressions. It maps the card root, its text
 * and its image into a three-slot array and passes them to CardImageTextBinding, keeping only the
 * dirty-flag bookkeeping. invalidateAll marks a full rebind and executeBindings merely clears the
 * flag, so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import me.obteno.io.custom.view.IOTextView;

public class CardBinding2 extends CardImageTextBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: card_text to slot 1 and card_image to slot 2,
     * with slot 0 left for the root card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_text, 1);
        sViewsWithIds.put(R.id.card_image, 2);
    }

    public CardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array for the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (CardView) bindings[0]
              , (ImageView) bindings[2]
              , (IOTextView) bindings[1]
        );
        // Clears the binding tag on the card view; setRootTag then records this binding on the
        // root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here, the full-rebind flag; requestRebind then schedules
                // executeBindings, which just zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
