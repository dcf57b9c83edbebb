/*
 * Binds one board list row to a BoardCategoryItem. The item's count and title fill two texts, and
 * its type decides the icon's visibility. A debounced tap on the icon hands the callback's empty
 * event to a ResultListener. Each setter stores its value, sets one bit in dirtyFlags and requests
 * a rebind. executeBindings takes those bits and updates only the views whose masks match. Nothing
 * is observed, so changes inside an item show up only after a setter or invalidateAll runs again.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.board.list.BoardListAdapter;
import me.obteno.io.architecture.data.board.BoardCategoryItem;
import me.obteno.io.data.G;
import app.callbacks.ResultListener;

public class BoardCategoryItemBinding2 extends BoardCategoryItemBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id lookup is needed: all four bound views are found through their tags.
     */
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bits: 0x1 item, 0x2 viewModel, 0x4 callback, 0x8 invalidateAll. Only 0x1 and 0x8 appear in
     * executeBindings masks, because viewModel and callback are read at tap time in onClick.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View.OnClickListener clickListener;

    public BoardCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the four tagged views into indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                includes, viewIds));
    }
    public BoardCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; nothing is registered, which is why onFieldChange reports no
        // change for every call.
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this,1);
        // The first pass carries 0x8, so the icon gets its click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25, 27 and 54 select item, viewModel and callback. A value of the wrong type under
        // one of these ids fails the cast with ClassCastException.
        if (25 == variableId) {
            setItem((BoardCategoryItem) variable);
        }
        else if (27 == variableId) {
            setViewModel((ResultListener) variable);
        }
        else if (54 == variableId) {
            setCallback((BoardListAdapter.BoardItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BoardCategoryItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable BoardListAdapter.BoardItemEvents Callback) {
        this.callback = Callback;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Both viewModel and callback must be set at tap time; if either is null the tap is dropped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // viewModel
        ResultListener viewModel = this.viewModel;
        // callback
        BoardListAdapter.BoardItemEvents callback = this.callback;
        // viewModel != null && callback != null
        boolean callbackJavaLangObjectNull = false;

        callbackJavaLangObjectNull = (viewModel != null) && (callback != null);
        if (callbackJavaLangObjectNull) {
            viewModel.onResult(callback.getEmptyEvent());
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock, so bits set while binding survive for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        String itemTitle = null;
        G.BOARD.BOARD_LIST_ITEM_TYPE itemType = null;
        String itemCount = null;
        boolean itemTypeTITLE2 = false;
        BoardCategoryItem item = this.item;

        // Runs when the item changed or on a full invalidate (0x9 = 0x1 | 0x8). With a null item
        // all three reads stay null, so the TITLE check is false and both texts are cleared.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                itemCount = item.getCount();
                itemTitle = item.getTitle();
                itemType = item.getType();
                }

                // read item.Type == TITLE
                itemTypeTITLE2 = itemType == G.BOARD.BOARD_LIST_ITEM_TYPE.TITLE;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // titleText shows the count and subtitleText the title. The icon call gets true only
            // for TITLE rows; for example, a TITLE row passes true to setVisibilityInverted and
            // any other type passes false.
            TextViewBindingAdapter.setText(this.titleText, itemCount);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.iconView, itemTypeTITLE2);
            TextViewBindingAdapter.setText(this.subtitleText, itemTitle);
        }
        // The listener needs no data, so it is set only on a pass carrying 0x8.
        if ((dirtyFlags & 0x8L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.iconView, clickListener);
        }
    }

}
