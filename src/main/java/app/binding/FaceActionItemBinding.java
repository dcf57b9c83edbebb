/*
 * Binds an OtRequestOt item to an action card: its time range goes into titleView, its division
 * label and icon go into subtitleView, and its isRequest flag is passed to setVisibleOrGone for
 * actionButton. The setters for the item and the ResultListener handler set dirty bits and request
 * a rebind. executeBindings consumes those bits and refreshes the views, and a button tap sends
 * the current item to the handler.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.ot.OtRequestOt;
import app.callbacks.ResultListener;

public class FaceActionItemBinding extends ActionItemBinding2 implements ClickListeners.ClickHandler {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final View.OnClickListener mCallback;
    /**
     * Bit 1 is the item, bit 2 the handler and bit 4 a full rebind; mask 5 covers any change that
     * affects the views.
     */
    public long mDirtyFlags;

    public FaceActionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FaceActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageButton) bindings[3], (IOTextView) bindings[1], (IOTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootView.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 25 is routed to setItem and 27 to setHandler; any other ID returns false, so the
        // caller knows the variable does not belong here.
        if (25 == variableId) {
            setItem((OtRequestOt) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setHandler((ResultListener) variable);
            return true;
        }
    }

    @Override
    public void setItem(OtRequestOt OtRequestOt) {
        this.mItem = OtRequestOt;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(ResultListener handler) {
        this.mHandler = handler;
        synchronized (this) {
            // The handler bit requests a rebind, but no view depends on it, because onClick reads
            // mHandler only when the button is tapped.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isRequest;
        String divisionLabel;
        Drawable divisionIcon;
        String timeRange;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OtRequestOt item = this.mItem;
        // With mask 5 set but a null item, every value falls back to null or false. For example,
        // setItem(null) gives flags 1 and takes this branch, so setVisibleOrGone receives false
        // and both texts are set to null.
        if ((dirtyFlags & 5) == 0 || item == null) {
            timeRange = null;
            divisionLabel = null;
            isRequest = false;
            divisionIcon = null;
        } else {
            divisionLabel = item.getDivisionLabel();
            timeRange = item.getTimeRange();
            isRequest = item.isRequest();
            divisionIcon = item.getDivisionIcon();
        }
        // The click listener is attached only on a full rebind (bit 4), which invalidateAll sets
        // during construction.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 5) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.actionButton, isRequest);
            TextViewBindingAdapter.setText(this.titleView, timeRange);
            TextViewBindingAdapter.setDrawableStart(this.subtitleView, divisionIcon);
            TextViewBindingAdapter.setText(this.subtitleView, divisionLabel);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The item is passed even when it is null; only a missing handler stops the call.
        OtRequestOt item = this.mItem;
        ResultListener handler = this.mHandler;
        if (handler != null) {
            handler.onResult(item);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
