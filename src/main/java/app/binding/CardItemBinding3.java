/*
 * Binds a card layout that has no binding expressions: the constructor hands the root card and
 * four id-tagged children to the superclass view fields, and each rebind only clears the dirty
 * flags. The flag cycle is the usual one: invalidateAll sets a bit and schedules a rebind,
 * hasPendingBindings reports any set bit, and executeBindings resets them to zero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class CardItemBinding3 extends CardInfoBinding {

    public long mDirtyFlags;

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_image, 1);
        sViewsWithIds.put(R.id.card_text, 2);
        sViewsWithIds.put(R.id.card_first_detail, 3);
        sViewsWithIds.put(R.id.card_second_detail, 4);
    }

    public CardItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root card, and slots 1 to 4 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public CardItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so slot 2 (card_text) is
        // passed last.
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (IOTextView) bindings[3], (IOTextView) bindings[4], (IOTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        card.setTag(null);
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
        // Reports success for every variable id and stores nothing, because nothing in
        // executeBindings reads a variable.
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
