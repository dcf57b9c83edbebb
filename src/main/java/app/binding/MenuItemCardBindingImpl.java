/*
 * Binds a clickable card row to an ActionItem2 and two callbacks, a ResultListener handler and a
 * plain View.OnClickListener. The item's three text getters fill three labels. The handler and the
 * click listener are not bound to any view; onClick reads them when the content area or the image
 * is tapped. Setters OR a bit into mDirtyFlags and queue a rebind, and executeBindings clears the
 * bits and redraws only what the item bit or the full-rebind bit covers. Nothing is observed, so
 * the card redraws only through the setters or invalidateAll.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import app.data.state.ActionItem2;

public class MenuItemCardBindingImpl extends ClickableItemBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three labels are reached by id only; they fill slots 6 to 8 of the nine-slot bindings array
     * and go straight to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_title_label, 6);
        sViewsWithIds.put(R.id.card_info_label, 7);
        sViewsWithIds.put(R.id.card_time_label, 8);
    }
    // bit 0x1: item model, 0x2: handler, 0x4: click listener, 0x8: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    // listeners
    public final View.OnClickListener cardClickListener;
    public final View.OnClickListener contentClickListener;

    public MenuItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MenuItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[6]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.infoView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickListeners(this, 2);
        this.contentClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 0x8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each known id goes to its setter and returns true at once; any other id returns false.
        if (25 == variableId) {
            setItemModel((ActionItem2) variable);
            return true;
        }
        if (27 == variableId) {
            setHandler((ResultListener) variable);
            return true;
        }
        if (34 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItemModel(ActionItem2 ItemModel) {
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setHandler(ResultListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x2 is in no mask that executeBindings reads, so this rebind redraws nothing; the
            // new handler takes effect because onClick reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Like the handler bit, 0x4 redraws nothing; onClick forwards to whichever listener is
            // set when the image is tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so changes made during binding
            // queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionItem2 itemModel = this.itemModel;
        // 0x9 = 0x1 | 0x8: the texts are refreshed only for a new item or a full rebind. Example:
        // setHandler alone gives 0x2, and 0x2 & 0x9 is 0, so no label changes.
        long itemModelDirtyFlags = dirtyFlags & 0x9L;
        String itemModelInfo;
        String itemModelTime;
        String itemModelTitle;

        // With a null item the three labels are cleared to null. When neither bit is set, the
        // nulls are never applied, because the apply block checks the same mask.
        if (itemModelDirtyFlags != 0 && itemModel != null) {
                    // The stay-rate row: the lowest rate on the time label, the highest on the
                    // info label, the average on the title.
                    itemModelTime = itemModel.getMinText();
                    itemModelInfo = itemModel.getMaxText();
                    itemModelTitle = itemModel.getAvgText();
        }
        else {
                    itemModelTime = null;
                    itemModelTitle = null;
                    itemModelInfo = null;
        }
        // The listeners are final fields, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

                this.imageView.setOnClickListener(this.cardClickListener);
                this.contentLayout.setOnClickListener(this.contentClickListener);
        }
        if (itemModelDirtyFlags != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, itemModelInfo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemModelTime);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ActionItem2 itemModel = this.itemModel;
                ResultListener handler = this.handler;
                if (handler != null) {
                    // Passes the item held at click time, which is null if none was set.
                    handler.onResult(itemModel);
                }
                break;
            }
            case 2: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    // Forwards the tapped image view itself to the listener.
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
