/*
 * Binds a search result row: the item's name goes to the text view and its logo to the icon, and a
 * click on the row hands the bound item to the itemState listener. setSearchItem sets dirty bit
 * 0x1, setItemState sets 0x2 and invalidateAll sets 0x8; executeBindings takes and clears them,
 * rewrites the text and icon under mask 0x9, and attaches the click listener only under 0x8.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.common.search.SearchCustomItem;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.callbacks.ResultListener;

public class SearchCustomItemBinding extends SearchItemBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public SearchCustomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the icon and 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public SearchCustomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
        );

        this.root.setTag(null);
        this.itemIcon.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 25, 27 and 30 go to the item, the listener and the position; any other id returns
        // false.
        if (25 == variableId) {
            setSearchItem((SearchCustomItem) variable);
        } else if (27 == variableId) {
            setItemState((ResultListener) variable);
        } else if (30 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchItem(@Nullable SearchCustomItem SearchItem) {
        this.searchItem = SearchItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItemState(@Nullable ResultListener ItemState) {
        // Bit 0x2 lies outside both masks used in executeBindings, so a new listener causes a
        // rebind that rewrites no views; onClick reads itemState at click time instead.
        this.itemState = ItemState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The position is only stored: no dirty bit is set and no rebind is requested.
     */
    public void setPosition(@Nullable Integer Position) {
        this.itemPosition = Position;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int var, View view) {
        // Both fields are read when the click happens. A null searchItem is still passed to the
        // listener, and without a listener the click does nothing.
        SearchCustomItem searchItem = this.searchItem;
        ResultListener itemState = this.itemState;
        if (itemState != null) {
            // itemState.onResult(searchItem)
            itemState.onResult(searchItem);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchCustomItem searchItem = this.searchItem;
        java.lang.String searchItemName = null;
        java.lang.String searchItemLogo = null;

        // 0x9 is 0x1 | 0x8, so the name and logo are read after a new item or a full invalidate;
        // with a null item both stay null.
        if (((dirtyFlags & 0x9L) != 0)) {
            if (searchItem != null) {
                // read searchItem.name
                searchItemName = searchItem.getName();
                // read searchItem.logo
                searchItemLogo = searchItem.getLogo();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The icon's visibility and its image both come from the same logo value.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.itemIcon, searchItemLogo);
            ViewBindingAdaptersKt.loadImageRounded(this.itemIcon, searchItemLogo);
            TextViewBindingAdapter.setText(this.itemText, searchItemName);
        }
    }
}
