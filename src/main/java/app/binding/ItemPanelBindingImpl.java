package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import me.obteno.io.custom.view.IOTextView;

/**
 * The temporary-workplace row (item_panel): the workplace's reason and name; a tap on the card
 * hands the row to the list's listener.
 */
public class ItemPanelBindingImpl extends ItemPanelBinding implements ClickListeners.ClickHandler {

    public long mDirtyFlags = -1L;

    public final View.OnClickListener clickCallback;

    public ItemPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    public ItemPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[4]
        );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        switch (variableId) {
            case 25:
                setItemData((app.items.ItemData) variable);
                return true;
            case 27:
                setState((app.callbacks.ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItemData(app.items.ItemData ItemData) {
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setState(app.callbacks.ResultListener State) {
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        app.callbacks.ResultListener state = this.mState;
        if (state != null && this.mItemData != null) {
            state.onResult(this.mItemData);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.items.ItemData itemData = this.mItemData;
        String name = null;
        String reason = null;
        if ((dirtyFlags & 0x5L) != 0 && itemData != null) {
            name = itemData.getWorkplace().TEMP_WORKPLACE_NAME;
            reason = itemData.getWorkplace().TEMP_WORKPLACE_REASON;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, reason);
            TextViewBindingAdapter.setText(this.subtitleText, name);
        }
    }
}
