/*
 * Binds a card with a header and four label-value rows, each row preceded by a divider view, and
 * exposes no variables. Every view except the card is found by id, and executeBindings updates
 * none of them. The dirty-flag methods only record whether invalidateAll has run since the last
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ProfileCardBinding4 extends AttendanceCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // The header and row views fill slots 1 to 15 by id. Slot 0, the card, is the one view
        // found by its binding tag.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.header_text, 2);
        sViewsWithIds.put(R.id.header_icon, 3);
        sViewsWithIds.put(R.id.first_row_divider, 4);
        sViewsWithIds.put(R.id.first_row_label, 5);
        sViewsWithIds.put(R.id.first_row_value, 6);
        sViewsWithIds.put(R.id.second_row_divider, 7);
        sViewsWithIds.put(R.id.second_row_label, 8);
        sViewsWithIds.put(R.id.second_row_value, 9);
        sViewsWithIds.put(R.id.third_row_divider, 10);
        sViewsWithIds.put(R.id.third_row_label, 11);
        sViewsWithIds.put(R.id.third_row_value, 12);
        sViewsWithIds.put(R.id.fourth_row_divider, 13);
        sViewsWithIds.put(R.id.fourth_row_label, 14);
        sViewsWithIds.put(R.id.fourth_row_value, 15);
    }

    public ProfileCardBinding4(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ProfileCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order AttendanceCardBinding's constructor takes them, which is
        // not slot order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[3]
            , (IOTextView) bindings[2]
            , (CardView) bindings[0]
            , (IOTextView) bindings[9]
            , (View) bindings[7]
            , (View) bindings[13]
            , (View) bindings[4]
            , (View) bindings[10]
            , (IOTextView) bindings[15]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[14]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[11]
            , (IOTextView) bindings[12]
            );
        // Only the card was found by tag, so only its tag is cleared.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
