/*
 * Binds one brand row. setBrand and setFeature flag a change and request a rebind, and
 * executeBindings copies the brand's name and logo into the text and image views. A tap on the
 * root view hands the current brand to the feature listener; that click listener is attached only
 * on a full rebind.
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
import me.obteno.io.shared.fm.BrandData;

public class BrandItemBinding extends BrandItemBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // 0x1 brand, 0x2 feature, 0x8 full rebind
    public long dirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public BrandItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout yields three views: index 0 is the root layout, 1 the logo image and 2 the
        // name text, matching the constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public BrandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[2]
        );
        this.root.setTag(null);
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // This is the only click source, and onClick ignores sourceId.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setBrand((BrandData) variable);
        }
        else if (27 == variableId) {
            setFeature((ResultListener) variable);
        }
        else if (30 == variableId) {
            // A position value that is not an Integer throws ClassCastException here.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBrand(BrandData brand) {
        this.mBrand = brand;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setFeature(ResultListener feature) {
        this.mFeature = feature;
        synchronized(this) {
            // The 0x2 bit marks a feature change, but executeBindings tests no mask containing
            // 0x2. onClick reads mFeature at tap time, so a new listener takes effect without
            // rebinding any view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setPosition(Integer position) {
        // Stores the position with no dirty bit and no rebind, and executeBindings never reads it.
        this.position = position;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        BrandData brand = mBrand;
        ResultListener feature = mFeature;
        // The brand is passed even when it is null; with a null feature the tap does nothing.
        if (feature != null) {
            feature.onResult(brand);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BrandData brand = mBrand;
        // 0x9 is the brand bit 0x1 plus the full-rebind bit 0x8. For example, after only
        // setFeature, 0x2 & 0x9 is 0, so the logo and name are not reloaded.
        long brandDirtyFlags = 0x9L & dirtyFlags;
        String brandBRANDNAME;
        String brandBRANDLOGO;

        if (brandDirtyFlags != 0L && brand != null) {
            brandBRANDNAME = brand.getBRAND_NAME();
            brandBRANDLOGO = brand.getBRAND_LOGO();
        } else {
            // A null brand gives null for both values, so loadImageUrl receives null and the name
            // text is cleared.
            brandBRANDNAME = null;
            brandBRANDLOGO = null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
        if (brandDirtyFlags != 0L) {
            ViewBindingAdaptersKt.loadImageUrl(this.logoImage, brandBRANDLOGO);
            TextViewBindingAdapter.setText(this.nameText, brandBRANDNAME);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x8, which lies in the brand mask 0x9 and also triggers
            // the listener attach, so the whole row rebinds.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
