/*
 * Concrete binding for a two-line row that shows a group label and a position label, with an
 * action icon that reports the row's item to a listener. Setters record a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under the lock and updates only the
 * affected views. The click listener is attached only on the full-refresh pass and reads the
 * current group and item at click time, so changing either needs no rewiring.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.model.GroupPositionSummary;

public class DualTextClickBinding extends ListItemBinding8  implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // photoIcon and photoCheck are found by ID, not by binding tag, so mapBindings places them
        // at the fixed slots 4 and 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photoIcon, 4);
        sViewsWithIds.put(R.id.photoCheck, 5);
    }

    @NonNull
    public final ConstraintLayout container;
    /**
     * Click listener that ClickListeners routes to onClick with source id 1.
     */
    public final View.OnClickListener mCallback12;
    /**
     * Bit 0x1 marks a group change, 0x2 an item change and 0x4 a full refresh. Starting at -1 sets
     * every bit before the first pass.
     */
    public long mDirtyFlags = -1L;

    public DualTextClickBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a six-slot array: indices 0 to 3 come from
        // tagged views, and 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DualTextClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor receives the five child views; the container at slot 0 stays in
        // this class.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.titleText.setTag((Object) null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        this.mCallback12 = new ClickListeners(this, 1);
        // Sets the full-refresh bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 and 54 are the variable ids for group and item. Any other id returns false, reporting
        // it as not handled.
        switch (variableId) {
            case 27:
                setGroup((ResultListener) variable);
                return true;
            case 54:
                setItem((GroupPositionSummary) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setGroup(@Nullable ResultListener Group) {
        this.group = Group;
        // The lock guards mDirtyFlags against executeBindings reading it at the same time.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
       // Notifies observers of variable 27, then asks for a rebind.
       notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable GroupPositionSummary Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
       notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Reads both variables at click time. With no group nothing happens; a null item is still
     * passed on to the group.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        @Nullable ResultListener groupInstance = group;
        @Nullable GroupPositionSummary itemInstance = this.item;
        if (groupInstance != null) {
            groupInstance.onResult(itemInstance);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so flags set during this pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence itemPositionLabel = null;
        GroupPositionSummary item = this.item;
        CharSequence itemGroupLabel = null;

        // 0x6 covers both an item change and a full refresh. For example, after setItem the flags
        // are 0x2, and 0x2 & 0x6 = 0x2, so both labels update. A lone setGroup gives 0x1 and skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null item, both labels are set to null.
                if (item != null) {
                    itemGroupLabel = item.getGroupLabel();
                    itemPositionLabel = item.getPositionLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemGroupLabel);
            TextViewBindingAdapter.setText(this.subtitleText, itemPositionLabel);
        }
        // Only a full refresh (0x4) attaches the debounced listener, since mCallback12 is final
        // and never needs replacing.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.actionIcon, this.mCallback12);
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
        // Assigns rather than ORs; 0x4 alone already selects every block in executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
       requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this always reports no
        // change.
        return false;
    }
}
