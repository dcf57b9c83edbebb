/*
 * Binds a document-group title model to a row with a title text and an order icon, and routes taps
 * on that icon to the model's order callback. setItem sets bit 0x1 in mDirtyFlags and
 * invalidateAll sets 0x2; each then requests a rebind. executeBindings takes and clears the flags
 * under the lock. It refreshes the title and the icon visibility when either bit is set, and
 * attaches the click listener only on a full invalidation. onClick reads the item when the tap
 * happens, so a later setItem changes the target without reattaching the listener.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class DocumentGroupItemBinding3 extends DocumentGroupItemBinding2 implements ClickListeners.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View.OnClickListener clickListener;

    public DocumentGroupItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root layout, 1 the title and 2 the icon, matching the casts
        // in the next constructor. With no id map, only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DocumentGroupItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (IOTextView) bindings[1]);
        // The tags that marked these views for mapping are cleared once the views are captured.
        this.icon.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source id 1 is the only id handed out here, so onClick does not branch on it.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because every check in executeBindings also tests
                // 0x2, so a full rebind covers any pending item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id other than 25 returns false, telling the caller that this layout has no such
            // variable.
            if (25 == variableId) {
                setItem((DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Copied to a local so the null check and the call see the same item. A null item or a
        // null callback turns the tap into a no-op.
        DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel item = this.mItem;
        if (item != null) {
            Function0 onClick = item.getOnOrderClick();
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setItem during binding sets fresh bits and
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel item = this.mItem;
        CharSequence itemTitle = null;
        boolean itemSelected = false;

        // Example: after only setItem, dirtyFlags is 0x1, so the title and icon update here but
        // the listener block below is skipped.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
                    itemTitle = item.getTitle();
                    // The favourites' title shows the order icon, which opens the order dialog.
                    itemSelected = item.isEditable();
        }
        // With a null item, the title is set to null and false is passed for the icon's
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.icon, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
        // Bit 0x2 is set only by invalidateAll, which the constructor calls, so the listener is
        // attached on the first bind.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.icon, this.clickListener);
        }
    }
}
