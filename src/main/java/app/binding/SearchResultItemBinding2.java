/*
 * Binds a real-time search result row to a UiModel, a selected flag and a ResultListener. Each
 * setter ORs its own bit into mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the flags under lock, then updates only the groups of views whose bits are set. The selected
 * flag drives the checkbox visibility, and the item drives the logo, title, retailer logo and
 * state subtitle. A click on the container passes the current item to the listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicFragment;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public class SearchResultItemBinding2 extends SearchResultItemBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located by its binding tag. The seven slots cover
     * container, checkBox, icon, container2, arrow, titleView and subtitleView.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout container2;
    public final View.OnClickListener mCallback;
    /**
     * Bit 1 is the selected flag, bit 2 the item, bit 4 the listener and bit 8 a full rebind.
     */
    public long mDirtyFlags;

    public SearchResultItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SearchResultItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOCheckBox) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0], (IOTextView) bindings[5], (ImageView) bindings[4], (IOTextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.arrow.setTag(null);
        // Slot 3 has no parameter in the parent constructor, so it is kept in this class's own
        // field.
        this.container2 = (LinearLayout) bindings[3];
        this.container2.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override // SearchResultItemBinding
    public void setSelected(Boolean value) {
        this.mSelected = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // SearchResultItemBinding
    public void setItem(SearchRealTimeBasicFragment.Adapter.UiModel value) {
        this.mItem = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // SearchResultItemBinding
    public void setListener(ResultListener value) {
        this.mListener = value;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (32 == variableId) {
            setSelected((Boolean) variable);
            return true;
        } else if (25 == variableId) {
            setItem((SearchRealTimeBasicFragment.Adapter.UiModel) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setListener((ResultListener) variable);
            return true;
        }
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean item_hasLogo;
        boolean selected_safeUnbox;
        boolean item_isRetailer;
        String item_getName2;
        String item_getLogo2;
        String item_getRetailerLogo;
        String item_getStateName2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        SearchRealTimeBasicFragment.Adapter.UiModel item = this.mItem;
        // Mask 9 means the selected flag changed or a full rebind is due; with neither, the
        // checkbox is left as it is. A null Boolean unboxes to false, which hides the checkbox.
        if ((dirtyFlags & 9) == 0) {
            selected_safeUnbox = false;
        } else {
            selected_safeUnbox = ViewDataBinding.safeUnbox(selected);
        }
        // Mask 10 means the item changed or a full rebind is due. A null item yields null texts
        // and logos and false flags, so the icon and container2 are hidden and both texts are
        // cleared.
        if ((10 & dirtyFlags) == 0 || item == null) {
            item_getName2 = null;
            item_getLogo2 = null;
            item_hasLogo = false;
            item_isRetailer = false;
            item_getRetailerLogo = null;
            item_getStateName2 = null;
        } else {
            item_getName2 = item.getName2();
            item_getLogo2 = item.getLogo2();
            item_isRetailer = item.isRetailer();
            item_getRetailerLogo = item.getRetailerLogo();
            item_getStateName2 = item.getStateName2();
            item_hasLogo = item.hasLogo();
        }
        if ((9 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, selected_safeUnbox);
        }
        // Example: setItem after a finished pass gives flags 2. Since 10 & 2 is non-zero, all
        // seven item-driven calls run. Since 9 & 2 is zero, the checkbox keeps its visibility.
        if ((10 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.loadImageUrl(this.icon, item_getLogo2);
            ViewBindingAdaptersKt.setVisibleOrGone(this.icon, item_hasLogo);
            TextViewBindingAdapter.setText(this.titleView, item_getName2);
            ViewBindingAdaptersKt.loadImageUrl(this.arrow, item_getRetailerLogo);
            // The retailer logo loads into arrow, while the visibility of container2 follows
            // isRetailer.
            ViewBindingAdaptersKt.setVisibleOrGone(this.container2, item_isRetailer);
            TextViewBindingAdapter.setText(this.subtitleView, item_getStateName2);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleView, item_getStateName2);
        }
        // Bit 4 for the listener triggers no view work. The click handler is attached once per
        // full rebind and reads the current item and listener when it fires.
        if ((8 & dirtyFlags) != 0) {
            this.container.setOnClickListener(this.mCallback);
        }
    }

    @Override // ClickHandler.Listener
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read when the click happens, so the latest setItem and setListener
        // values apply without a rebind; with no listener the click is ignored.
        SearchRealTimeBasicFragment.Adapter.UiModel uiModel = this.mItem;
        ResultListener answerViewModel = this.mListener;
        if (answerViewModel != null) {
            answerViewModel.onResult(uiModel);
        }
    }
}
