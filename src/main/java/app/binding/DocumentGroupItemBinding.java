/*
 * Binds one row of a document group list. setSelectedGroup stores a GroupSelectItem, and
 * executeBindings shows its group's name and sets imageView1's activated state from the group's
 * favorites flag. Clicks on the row and on imageView1 come back to onClick as sources 1 and 2,
 * which call the item's onClick or onBookmarkClick function with the group. The functions and the
 * group are read from the item at click time, so clicks need no rebind to follow a new item.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment;

/**
 * Binds one document group row. selectedGroup is dirty bit 0x1 and 0x2 is the one-time listener bit.
 */
public class DocumentGroupItemBinding extends DocumentGroupSelectBinding3 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found only by id and carry no bound values.
        sViewsWithIds.put(app.R.id.document_group_icon, 3);
        sViewsWithIds.put(app.R.id.document_group_more_icon, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener mCallback115;
    public final android.view.View.OnClickListener mCallback114;

    public DocumentGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DocumentGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.textView.setTag(null);
        this.imageView1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback115 = new ClickListeners(this, 2);
        mCallback114 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also passes the 0x3 mask, so the first pass fills the name and favorite
                // state as well as attaching the listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 25 is accepted; any other id returns false.
        if (25 == variableId) {
            setSelectedGroup((DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedGroup(DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem Item) {
        this.selectedGroup = Item;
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
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // item
        DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem item = selectedGroup;

        switch(sourceId) {
            case 1: {
                // Source 1, the row: both the item and its onClick function must be non-null,
                // though the group passed may still be null.
                if (item != null) {
                    // rowAction
                    kotlin.jvm.functions.Function1 rowAction = item.getOnClick();
                    if (rowAction != null) {
                        // rowAction.invoke(item.group)
                        rowAction.invoke(item.getGroup());
                    }
                }
                break;
            }
            case 2: {
                // Source 2, imageView1: the same checks, using onBookmarkClick.
                if (item != null) {
                    // selectAction
                    kotlin.jvm.functions.Function1 selectAction = item.getOnBookmarkClick();
                    if (selectAction != null) {
                        // selectAction.invoke(item.group)
                        selectAction.invoke(item.getGroup());
                    }
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGroupName = null;
        DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem item = selectedGroup;
        me.obteno.io.shared.document.DocumentGroup itemGroup = null;
        boolean itemGroupFavorites = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.group
                    itemGroup = item.getGroup();
                }


                // A null item or null group leaves the name null and favorite false. safeUnbox
                // turns a null Boolean into false instead of throwing on unboxing.
                if (itemGroup != null) {
                    // read item.group.name
                    itemGroupName = itemGroup.getName();
                    // read item.group.favorites
                    itemGroupFavorites = safeUnbox(itemGroup.isFavorites());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemGroupName);
            // setActivated runs only behind the build SDK check, so below 11 the favorite state is
            // not applied.
            if(getBuildSdkInt() >= 11) {

                this.imageView1.setActivated(itemGroupFavorites);
            }
        }
        // The debounced listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.imageView1, mCallback115);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, mCallback114);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
