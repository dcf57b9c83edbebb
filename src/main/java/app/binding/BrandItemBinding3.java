/*
 * Binds one brand row: a BrandData value fills a title, a formatted count subtitle and a logo
 * image. setBrandData stores the value, marks the 0x1 dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the dirty bits under the object lock, then reads
 * name, logo URL and collect count and pushes them into the views. Any setter called during a bind
 * only sets bits for the next pass, so no update is lost.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;
import app.text.AppUtils;

public class BrandItemBinding3 extends BrandItemBinding2 {

    /**
     * Both tables are null, so mapBindings fills the four slots only from views tagged by the
     * layout: root at 0, title at 1, icon at 2, subtitle at 3.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public BrandItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BrandItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (IOTextView) bindings[3]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags are not
        // seen as real view tags later.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mDirtyFlags becomes just the
        // rebind-all bit 0x2 before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only variable id accepted here; any other id returns false, so the caller
        // can tell the variable does not belong to this layout.
        if (25 == variableId) {
            setBrandData((BrandData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrandData(BrandData BrandData) {
        this.brandData = BrandData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy-then-clear under the lock: a setBrandData on another thread during the bind sets
        // fresh bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandData brandData = this.brandData;
        int brandDataCOLLECTCNT = 0;
        java.lang.String appUtilsFormatIntBrandDataCOLLECTCNT = null;
        java.lang.String brandDataBRANDLOGO = null;
        java.lang.String brandDataBRANDNAME = null;

        // 0x3 covers both the brandData bit and the rebind-all bit, so either one refreshes all
        // three views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (brandData != null) {
                    // read brandData.getCOLLECT_CNT()
                    brandDataCOLLECTCNT = brandData.getCOLLECT_CNT();
                    // read brandData.getBRAND_LOGO()
                    brandDataBRANDLOGO = brandData.getBRAND_LOGO();
                    // read brandData.getBRAND_NAME()
                    brandDataBRANDNAME = brandData.getBRAND_NAME();
                }


                // read AppUtils.formatInt(brandData.getCOLLECT_CNT())
                appUtilsFormatIntBrandDataCOLLECTCNT = AppUtils.formatInt(brandDataCOLLECTCNT);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, appUtilsFormatIntBrandDataCOLLECTCNT);
            // A null brand leaves the logo URL null, and that null is passed on to loadImageUrl.
            ViewBindingAdaptersKt.loadImageUrl(this.iconImage, brandDataBRANDLOGO);
            TextViewBindingAdapter.setText(this.titleText, brandDataBRANDNAME);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brandData
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
