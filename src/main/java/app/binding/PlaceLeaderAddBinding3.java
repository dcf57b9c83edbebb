/*
 * Binds one selectable row item to a row layout with a title, error views, a selected-label text
 * and two clickable views. setItem or invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings then reads the item's fields, builds the title through AppUtils.boldText and
 * updates the views. Clicks on the row layout and on imageThree come back through onClick with
 * source ids 2 and 1, which read the current item and invoke its option or clear action. No
 * LiveData is observed.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function2;

import app.input2.PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.ItemSelect;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel;
import me.obteno.io.custom.view.IOTextView;
import app.text.AppUtils;

public class PlaceLeaderAddBinding3 extends ImageRowBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout4;
    public final LinearLayout itemLayout;
    public final IOTextView descriptionText;
    public final View.OnClickListener expandClickListener;
    /**
     * Both listeners are created once in the constructor and attached only on a full-refresh pass,
     * since they never change.
     */
    public final View.OnClickListener deleteClickListener;
    // Bit set of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public PlaceLeaderAddBinding3(DataBindingComponent bindingComponent, View root) {
        // Eight slots, all found through binding tags, because no view is mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PlaceLeaderAddBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so the row reacts only to setItem and never to LiveData
        // changes.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (IOTextView) bindings[1]
        );
        this.layout.setTag(null);
        this.imageOne.setTag(null);
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.itemLayout = (LinearLayout) bindings[4];
        this.itemLayout.setTag(null);
        this.descriptionText = (IOTextView) bindings[7];
        this.descriptionText.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.textView23.setTag(null);
        setRootTag(root);
        // The id given to each ClickListeners matches a case in onClick: 2 runs the option action
        // and 1 the clear action.
        this.expandClickListener = new ClickListeners(this, 2);
        this.deleteClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 is the item variable. Any other id returns false.
        if (25 == variableId) {
            setItem((ItemSelect) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ItemSelect item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String itemIsEssential = null;
        String itemSelectedLabel = null;
        String itemErrorText = null;
        PlaceLeaderAddViewModel.SearchTarget itemType = null;
        boolean itemSelected = false;
        String boldTextValueResult = null;
        SpannableString boldTextTextResult = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemSelect item = this.mItem;
        // 3 covers bit 0x1 (a new item) and 0x2 (a full refresh). With a null item every value
        // stays null or false, and boldText is still called with two nulls.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                itemIsEssential = item.isEssential();
                itemSelectedLabel = item.getSelectedLabel();
                itemErrorText = item.getErrorText();
                itemType = item.getType();
                itemSelected = item.getSelected();
            }
            // The title comes from the item's type, so an item without a type gets a null title.
            if (itemType != null) {
                boldTextValueResult = itemType.getTitle();
            }
            boldTextTextResult = AppUtils.boldText(boldTextValueResult, itemIsEssential);
        }
        // Only a full refresh attaches the listeners. Setting a new item alone sets 0x1, which
        // does not match 2.
        if ((dirtyFlags & 2) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.layout, this.expandClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.imageThree, this.deleteClickListener);
        }
        if ((dirtyFlags & 3) != 0) {
            // imageOne and imageTwo take opposite visibility from the same error text: imageOne
            // shows when the text is non-empty, and imageTwo is gone then.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageOne, itemErrorText);
            ViewBindingAdaptersKt.loadImageUrl(this.imageOne, itemErrorText);
            ViewBindingAdaptersKt.setVisibleOrGone(this.itemLayout, itemSelected);
            TextViewBindingAdapter.setText(this.descriptionText, itemSelectedLabel);
            ViewBindingAdaptersKt.setGoneIfNotEmpty(this.imageTwo, itemErrorText);
            // imageThree, the clear target, shows only while a selected label is present.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageThree, itemSelectedLabel);
            TextViewBindingAdapter.setText(this.textView23, boldTextTextResult);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone satisfies both masks in executeBindings, so the listeners and all item
            // views are rebound.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        Function2 itemClearAction;
        switch (sourceId) {
            case 2:
                ItemSelect expandItem = this.mItem;
                if (expandItem != null) {
                    itemClearAction = expandItem.getOptionClickAction();
                    if (itemClearAction != null) {
                        // Both actions receive the item's type and its custom id.
                        itemClearAction.invoke(expandItem.getType(), expandItem.getCustomId());
                    }
                }
                break;
            case 1:
                ItemSelect deleteItem = this.mItem;
                if (deleteItem != null) {
                    itemClearAction = deleteItem.getItemClearAction();
                    if (itemClearAction != null) {
                        itemClearAction.invoke(deleteItem.getType(), deleteItem.getCustomId());
                    }
                }
                break;
        }
    }
}
