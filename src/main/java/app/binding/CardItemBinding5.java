/*
 * Binds a card that holds two texts and an image but has no bindable variables. The constructor
 * finds the views through sViewsWithIds and hands them to the superclass, so executeBindings has
 * nothing to push and only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding5 extends CardItemBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;;
    public static final SparseIntArray sViewsWithIds;;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three inner views sit at indices 1 to 3 and the card root at 0, which is why
        // mapBindings is told there are 4 slots.
        sViewsWithIds.put(R.id.cardFirstText, 1);
        sViewsWithIds.put(R.id.cardSecondText, 2);
        sViewsWithIds.put(R.id.cardImage, 3);
    }

    public CardItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public CardItemBinding5(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Only the card's tag is cleared here.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and setting it makes hasPendingBindings report true until
            // executeBindings runs.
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
        // Accepts every variable id and keeps none of the values.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to refresh, so clearing the flags is all that binding does.
            mDirtyFlags = 0;
        }
    }
}
