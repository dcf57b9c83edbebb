/*
 * Binds a group row model to two icons and two texts. setItem stores the model and sets bit 0x1.
 * executeBindings takes a snapshot of the bits, reads the root flag, node, user count text and
 * name from the model, and reads the expand and leaf flags from the node. It then chooses the
 * expanded or collapsed drawable and applies visibility and text. A null item or null node leaves
 * the defaults: false flags, null texts and the collapsed icon.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.group.list.GroupListAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.GroupNode;

/**
 * Binding for a group tree row. Bit 0x1 marks a new item and 0x2 the initial pass. 0x8 and 0x4
 * record the expand state within executeBindings().
 */
public class GroupNodeBinding extends GroupListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so it is found by id in slot 5; mapBindings is
        // therefore given 6 slots.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // Bit set of bindings still waiting to be executed
    public long mDirtyFlags = -1L;

    public GroupNodeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupNodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            );
        // The guideline was found by id rather than by tag, so it is not in this list of tags to
        // clear.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This sets only the initial-pass bit, which is inside the 0x3 mask, so the first executeBindings()
            // binds everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted. Any other id returns false and leaves item unchanged.
        if (25 == variableId) {
            setItem((GroupListAdapter.UiModel.GroupUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable GroupListAdapter.UiModel.GroupUiModel Item) {
        this.item = Item;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so a new item rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset share one lock, so an item set during the pass marks the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupListAdapter.UiModel.GroupUiModel mItem = this.item;
        String subTitle = null;
        boolean normalGroup = false;
        GroupNode data = null;
        String title = null;
        boolean leaf = false;
        int rightDrawable = 0;
        Drawable rightId = null;
        boolean expand = false;

        // 0x3 is item 0x1 plus initial pass 0x2. Example: after setItem alone, 0x1 & 0x3 is 1, so
        // everything below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (mItem != null) {
                normalGroup = mItem.isRoot();
                data = mItem.getNode();
                subTitle = mItem.getUserCountText();
                title = mItem.getName();
            }
            // A null node leaves expand and leaf false, which selects the collapsed icon.
            if (data != null) {
                expand = data.isExpand();
                leaf = data.isLeaf();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (expand) {
                            // These bits are set only in the local copy, not in mDirtyFlags, so
                            // they have no effect on hasPendingBindings.
                            dirtyFlags |= 0x8L;
                } else {
                            dirtyFlags |= 0x4L;
                }
            }
            rightDrawable = expand ? R.drawable.expanded_icon : R.drawable.collapsed_icon;
            // The drawable is loaded through the right icon's own context on every masked pass.
            rightId = androidx.core.content.ContextCompat.getDrawable(this.rightIcon.getContext(), rightDrawable);
        }
        // Views are written under the same mask as the values above, so they always receive values
        // computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.leftIcon, normalGroup);
            this.rightIcon.setImageDrawable(rightId);
            ViewBindingAdaptersKt.setVisibilityInverted(this.rightIcon, leaf);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subTitle);
        }
    }
}
