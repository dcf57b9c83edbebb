/*
 * Shows two optional strings as a pair: the primary text goes to mTitle and the secondary text to
 * mSubtitle. Each setter sets its own dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and updates a view only when its own bit or the invalidateAll bit
 * 0x4 is set. As a result, changing one string leaves the other view untouched.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.R;

public class TextPairBinding2 extends TextPairBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The divider is found by id into slot 3 and passed to the superclass; no binding step
        // writes to it.
        viewsWithIds.put(R.id.textDivider, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout root;

    public TextPairBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 4 slots, indexes 0 to 3, all of which the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public TextPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (android.view.View) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            );
        this.mTitle.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mSubtitle.setTag(null);
        // root here is the View constructor parameter, which shadows the ConstraintLayout field of
        // the same name.
        setRootTag(root);
        // Sets 0x4, so the first pass matches both the 0x6 and 0x5 masks and writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 46 routes to the secondary text and 7 to the primary. A non-String value throws
        // ClassCastException, and other ids return false.
        if (46 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (7 == variableId) {
            setPrimaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called mid-pass leaves its bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String secondaryText = mSecondaryText;
        java.lang.String primaryText = mPrimaryText;

        // 0x6 is primaryText (0x2) plus invalidateAll (0x4). For example, setPrimaryText alone
        // leaves 0x2, so only mTitle is rewritten because 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, primaryText);
        }
        // 0x5 is secondaryText (0x1) plus invalidateAll (0x4); a null string is written as null
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitle, secondaryText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondaryText
        flag 1 (0x2L): primaryText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
