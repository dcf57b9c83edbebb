/*
 * Binds a card layout with a text, an image and a subtext and has no variables. It maps the views
 * into the base class and keeps only the dirty-flag bookkeeping: invalidateAll sets a flag and
 * requests a rebind, and executeBindings just clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class CardTextBinding2 extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the bindings array; slot 0, the card root, is found through its
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_text, 1);
        sViewsWithIds.put(R.id.card_image, 2);
        sViewsWithIds.put(R.id.card_subtext, 3);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public CardTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the card root plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CardTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the image, goes before slot 1, the text, to match the base class's parameter
        // order: card, image, text, subtext.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[0], (android.widget.ImageView) bindings[2], (me.obteno.io.custom.view.IOTextView) bindings[1], (me.obteno.io.custom.view.IOTextView) bindings[3]
        );
        this.card.setTag(null);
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
        // Nothing is bound, so clearing the flags is all it takes for hasPendingBindings to return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
