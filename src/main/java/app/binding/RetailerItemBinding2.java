/*
 * Concrete binding for a retailer row that loads the retailer logo into an icon, shows the
 * retailer name and turns root clicks into a callback. The retailer and iconData setters mark bits
 * in mDirtyFlags, notify the change and request a rebind. executeBindings consumes those bits and
 * refreshes the two views. onClick forwards the current retailer to the current ResultListener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.RetailerData;

public class RetailerItemBinding2 extends RetailerItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit layout: 0x1 is retailer, 0x2 is iconData and 0x8 is full invalidation; the constructor's
     * invalidateAll replaces the -1 initializer with 8.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public RetailerItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for three views, which the second constructor casts and passes to
        // the superclass in order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RetailerItemBinding2(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
        );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Id 1 is passed to ClickListeners, but onClick does not look at the id.
        this.clickListener = new ClickListeners(this, 1);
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
            // 8 alone satisfies both masks tested in executeBindings, 0x9 and 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setRetailer((RetailerData) variable);
        } else if (27 == variableId) {
            setIconData((ResultListener) variable);
        } else if (30 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRetailer(RetailerData Retailer) {
        this.mRetailer = Retailer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setIconData(ResultListener iconData) {
        this.mIconData = iconData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Unlike the other setters, this one sets no dirty bit, sends no notification and requests no
     * rebind; it only stores the value in retailerIndex.
     */
    public void setPosition(Integer position) {
        this.retailerIndex = position;
    }

    @Override
    public final void onClick(int sourceId  , View callbackArg_0) {
        RetailerData retailer = this.mRetailer;
        ResultListener iconData = this.mIconData;
        if (iconData != null) {
            iconData.onResult(retailer);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped under the lock, so values set during binding schedule a fresh
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String retailerLogo = null;
        java.lang.String retailerName = null;
        RetailerData retailer = this.mRetailer;

        // With a null retailer, the logo and name stay null and are pushed to the views as null.
        if ((dirtyFlags & 0x9L) != 0) {

            if (retailer != null) {
                retailerLogo = retailer.RETAILER_LOGO;
                retailerName = retailer.RETAILER_NAME;
            }
        }
        // The root listener never changes, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdaptersKt.loadImageUrl(this.icon, retailerLogo);
            TextViewBindingAdapter.setText(this.nameText, retailerName);
        }
    }
}
