/*
 * Binds a title row to a DeleteWorkplaceTitle item: the item's built spannable text goes into the
 * title view, and a click on that view runs the item's delete button action. setItem raises bit
 * 0x1 and invalidateAll raises 0x2; executeBindings sets the text on either bit but attaches the
 * debounced click listener only on 0x2. A click reads mItem when it happens, so a later setItem
 * changes which action runs without attaching the listener again.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import app.input2.PlaceLeaderAddAdapter2;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class HintTextBinding extends ItemBinding3 implements ClickListeners.ClickHandler {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    // Full data binding constructor
    public HintTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two slots, the root layout at 0 and the title at 1, both found without an id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public HintTextBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (IOTextView) bindings[1];
        this.titleView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // The listener is created before invalidateAll so that the first executeBindings can
        // attach it.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the item; any other id returns false.
        if (25 == variableId) {
            setItem((PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle Title) {
        this.mItem = Title;
        synchronized (this) {
            // Only the item bit is raised, so this rebind refreshes the text but does not attach
            // the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(final int uiId, final View v) {
        // localize variables for thread safety
        PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle val = mItem;
        // A null item or null action makes the click do nothing; the Unit result is not used.
        if (val != null) {
            final Function0 onDeleteBtnClick = val.getDeleteBtnClickAction();
            if (onDeleteBtnClick != null) {
                Unit result = (Unit) onDeleteBtnClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.DeleteWorkplaceTitle item = mItem;
        // buildTitleText runs only when a relevant bit is set and the item exists; with a null
        // item Data is null and the title text is cleared.
        SpannableString Data = ((dirtyFlags & 0x3L) != 0L && item != null) ? item.buildTitleText() : null;
        // set dynamic attributes

        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, Data);
        }
        // set listeners
        if ((dirtyFlags & 0x2L) != 0L) {
            // Attached on the full rebind requested by the constructor's invalidateAll and by any
            // later invalidateAll.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, clickListener);
        }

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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone also refreshes the text, because executeBindings tests the wider 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
