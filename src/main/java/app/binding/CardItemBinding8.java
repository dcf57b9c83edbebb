/*
 * Maps a card layout's CardView root and eight id-tagged views into the fields of
 * ItemSummaryBinding, and accepts a DialogConfig item through setVariable. The public constructor
 * has mapBindings fill a nine-slot array, with the root at index 0 and the sViewsWithIds values 1
 * to 8 after it, then hands that array to the array constructor, which passes the slots to the
 * superclass in its own order. No view is written from the item: executeBindings just resets the
 * dirty flags that invalidateAll raises.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogConfig;
import me.obteno.io.custom.view.IOTextView;

public class CardItemBinding8 extends ItemSummaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the array slot that mapBindings fills for that id, and the array
        // constructor reads slots 1 to 8 by these numbers, so changing a value here means changing
        // the matching cast there.
        sViewsWithIds.put(R.id.cardDayText, 1);
        sViewsWithIds.put(R.id.cardTitleText, 2);
        sViewsWithIds.put(R.id.cardDateLayout, 3);
        sViewsWithIds.put(R.id.cardPromptText, 4);
        sViewsWithIds.put(R.id.cardDateDivider, 5);
        sViewsWithIds.put(R.id.cardSummaryText, 6);
        // The action dialog's left button and the line beside it (ActionDialog hides both for a
        // single-button dialog).
        sViewsWithIds.put(R.id.btnLeft, 7);
        sViewsWithIds.put(R.id.bottomCenterLine, 8);
    }
    // views
    @NonNull
    public final CardView cardRoot;

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports pending work until
     * executeBindings runs.
     */
    public long mDirtyFlags = -1;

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
    public void invalidateAll() {
        synchronized (this) {
            // No field is observed, so this class sets no flag bits other than this value, the
            // initial -1 and the 0 written by executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, in line with the zero local fields that the constructor
        // declares to the superclass.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        boolean variableSet = true;
        // Only id 25 is accepted. Its object is cast to DialogConfig, so passing another type
        // under that id throws ClassCastException.
        if (25 == localFieldId) {
            setItem((DialogConfig) object);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // the item is stored without scheduling a rebind
    public void setItem(@Nullable DialogConfig summaryData) {
        this.summaryData = summaryData;
    }

    public CardItemBinding8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CardItemBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Slot order differs from the sViewsWithIds order,
        // so each cast must match the superclass parameter it feeds.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[6]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[7]
                , (View) bindings[8]
        );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
