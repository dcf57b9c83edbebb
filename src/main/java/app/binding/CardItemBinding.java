/*
 * Binds one card row: it copies the title, subtitle and value strings of an ItemData into three
 * text views and sends taps on the inner ConstraintLayout to a ResultListener's onItemClick. Each
 * setter stores its variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock and updates only the views the bits
 * cover. Bit 0x1 tracks itemData, 0x2 tracks state and 0x4 marks a full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.custom.view.IOTextView;

public class CardItemBinding extends CardItemBindingBase implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener clickCallback;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression are found by id; item_image fills slot 5 of the
        // six-slot array built by mapBindings.
        sViewsWithIds.put(R.id.item_image, 5);
    }

    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    public CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        super(bindingComponent,root,0
                , (CardView) bindings[0]
                , (ImageView) bindings[5]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views in the hierarchy.
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);

        setRootTag(root);
        // Created once with source id 1 and this binding as handler; executeBindings attaches it
        // to rootLayout on a full invalidation.
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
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
            // Bit 0x4 is inside both masks used in executeBindings (0x4 and 0x5), so a full
            // invalidation reattaches the listener and refreshes all three texts.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        switch(variableId) {
            case 25:
                setItemData((model.ItemData) variable);
                return true;
            case 27:
                setState((app.callbacks.ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItemData(model.ItemData ItemData) {
        this.itemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setState(app.callbacks.ResultListener State) {
        this.state = State;
        synchronized (this) {
            // Bit 0x2 is outside both masks in executeBindings, so a new state changes nothing on
            // screen; onClick reads the field at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        // itemData
        model.ItemData itemData = this.itemData;
        // state != null
        boolean statJavaLangObjectNull1 = false;
        // state
        app.callbacks.ResultListener state = this.state;

        // With a null state the tap is dropped; itemData is passed on even when it is null.
        statJavaLangObjectNull1 = (state) != (null);
        if (statJavaLangObjectNull1) {
            // state.onItemClick(itemData)
            state.onItemClick(itemData);
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDataValue = null;
        model.ItemData itemData = this.itemData;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataSubtitle = null;
        // Example: after setItemData alone the flags are 0x1, so 0x1 & 0x5 is nonzero and the
        // texts refresh, while 0x1 & 0x4 is zero and the listener stays as it is. A null itemData
        // leaves all three strings null.
        long state1Long = dirtyFlags & 0x5L;
        if (state1Long != 0) {
            if(itemData != null) {
                itemDataValue = itemData.getValue();
                itemDataTitle = itemData.getTitle();
                itemDataSubtitle = itemData.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemDataTitle);
            TextViewBindingAdapter.setText(this.subtitleText, itemDataSubtitle);
            TextViewBindingAdapter.setText(this.valueText, itemDataValue);
        }
    }
}
