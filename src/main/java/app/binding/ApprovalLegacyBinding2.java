/*
 * Binds one ApprovalLegacy record to a row of four image slots. Each slot pairs an icon view that
 * loads the slot's image path with a badge ImageView that shows an approved or pending drawable.
 * setApproval and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits under the lock, clears them, and recomputes every slot from the record
 * when bit 1 or 2 is set. A slot counts as approved only when its IS_APPROVAL string equals "1":
 * approved slots get full opacity and the approved badge, and the rest get 0.6 opacity and the
 * pending badge.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.net.data.PlaceImageData;

public class ApprovalLegacyBinding2 extends ApprovalItemBinding4 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that carry ids but no binding expression to slots 9 and 10 of the
     * bindings array, which the second constructor hands to the parent class as text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout container;
    public final ImageView ivImage1;
    public final ImageView ivImage2;
    public final ImageView ivImage3;
    public final ImageView ivImage4;
    /**
     * Bit 1 means the approval record changed and bit 2 means a full rebind; executeBindings adds
     * higher bits only to its local copy, to choose which badge drawables to load.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.approvalLegacyNotice, 9);
        sViewsWithIds.put(R.id.approvalLegacyTitle, 10);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the same lock the setters use, so a change that arrives during
        // binding sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApprovalLegacy approvalLegacy = this.approval;
        long approvalDirty = dirtyFlags & 3;
        String img2Path = null;
        String img3Path = null;
        String img1Path = null;
        String img4Path = null;
        boolean img2Approved = false;
        boolean img3Approved = false;
        boolean img1Approved = false;
        boolean img4Approved = false;
        float img4Alpha = 0.0f;
        float img2Alpha = 0.0f;
        float img3Alpha = 0.0f;
        float img1Alpha = 0.0f;
        if (approvalDirty != 0) {
            PlaceImageData img2Data = null;
            PlaceImageData img3Data = null;
            PlaceImageData img1Data = null;
            PlaceImageData img4Data = null;
            // A null record leaves every slot with a null path and a null approval string, so all
            // four slots show as pending at 0.6 opacity.
            if (approvalLegacy != null) {
                img2Data = approvalLegacy.IMG_2;
                img3Data = approvalLegacy.IMG_3;
                img1Data = approvalLegacy.IMG_1;
                img4Data = approvalLegacy.IMG_4;
            }
            String img2IsApproval = null;
            if (img2Data != null) {
                img2IsApproval = img2Data.IS_APPROVAL;
                img2Path = img2Data.IMG_PATH;
            }
            String img3IsApproval = null;
            if (img3Data != null) {
                img3Path = img3Data.IMG_PATH;
                img3IsApproval = img3Data.IS_APPROVAL;
            }
            String img1IsApproval = null;
            if (img1Data != null) {
                img1IsApproval = img1Data.IS_APPROVAL;
                img1Path = img1Data.IMG_PATH;
            }
            String img4IsApproval = null;
            if (img4Data != null) {
                img4Path = img4Data.IMG_PATH;
                img4IsApproval = img4Data.IS_APPROVAL;
            }
            // Any value other than "1", including null or "0", counts as pending.
            img2Approved = "1".equals(img2IsApproval);
            img3Approved = "1".equals(img3IsApproval);
            img1Approved = "1".equals(img1IsApproval);
            img4Approved = "1".equals(img4IsApproval);
            if (approvalDirty != 0) {
                // Each slot adds either an approved bit group or a pending bit group, and the two
                // masks below test one bit from each slot's groups; for example, slot 2 approved
                // adds 8704, which contains 8192 from the approved mask 0x2a020, while pending
                // adds 4352, which contains 4096 from the pending mask 0x15010.
                dirtyFlags = img2Approved ? dirtyFlags | 8704 : dirtyFlags | 4352;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = img3Approved ? dirtyFlags | 160 : dirtyFlags | 80;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = img1Approved ? dirtyFlags | 133120 : dirtyFlags | 66560;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags = img4Approved ? dirtyFlags | 32776 : dirtyFlags | 16388;
            }
            img4Alpha = 0.6f;
            img2Alpha = img2Approved ? 1.0f : 0.6f;
            img3Alpha = img3Approved ? 1.0f : 0.6f;
            img1Alpha = img1Approved ? 1.0f : 0.6f;
            if (img4Approved) {
                img4Alpha = 1.0f;
            }
        }
        Drawable approvedBadge;
        // The approved badge is loaded only if at least one slot is approved, and the pending
        // badge below only if at least one is pending. Example: slot 1 approved and the rest
        // pending sets 131072 plus 4096, 16 and 16384, so both drawables load; with all four
        // approved, pendingBadge stays null and no slot uses it.
        if ((dirtyFlags & 0x2a020L) != 0) {
            approvedBadge = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.approvalApprovedBadge);
        } else {
            approvedBadge = null;
        }
        Drawable pendingBadge;
        if ((dirtyFlags & 0x15010L) != 0) {
            pendingBadge = ContextCompat.getDrawable(getRoot().getContext(), R.drawable.approvalPendingBadge);
        } else {
            pendingBadge = null;
        }
        // Tests the same bits 1 and 2 as approvalDirty, so views are touched only after the values
        // above have been computed.
        long imagesDirty = dirtyFlags & 3;
        Drawable img4Drawable = null;
        Drawable img1Drawable = null;
        Drawable img3Drawable = null;
        Drawable img2Drawable = null;
        if (imagesDirty != 0) {
            img4Drawable = img4Approved ? approvedBadge : pendingBadge;
            img1Drawable = img1Approved ? approvedBadge : pendingBadge;
            img3Drawable = img3Approved ? approvedBadge : pendingBadge;
            img2Drawable = img2Approved ? approvedBadge : pendingBadge;
        }
        if (imagesDirty != 0) {
            // View.setAlpha exists from API 11, so older builds keep the previous opacity.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.firstIconView.setAlpha(img1Alpha);
                this.secondIconView.setAlpha(img2Alpha);
                this.thirdIconView.setAlpha(img3Alpha);
                this.fourthIconView.setAlpha(img4Alpha);
            }
            // A path is null here when the record or that slot's PlaceImageData is null, and it
            // reaches loadImageBasic as it is.
            ViewBindingAdaptersKt.loadImageBasic(this.firstIconView, img1Path);
            ViewBindingAdaptersKt.loadImageBasic(this.secondIconView, img2Path);
            ViewBindingAdaptersKt.loadImageBasic(this.thirdIconView, img3Path);
            ViewBindingAdaptersKt.loadImageBasic(this.fourthIconView, img4Path);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage1, img1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage2, img2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage3, img3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage4, img4Drawable);
        }
    }

    public ApprovalLegacyBinding2(DataBindingComponent bindingComponent, View root) {
        // Walks the layout under root and collects its 11 views into an array indexed by layout
        // position, including the two ids registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ApprovalLegacyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1, 3, 5 and 7 go to the parent as ImageViews, and indexes 2, 4, 6 and 8 become
        // the badge fields ivImage1 to ivImage4.
        super(bindingComponent, root, 0, (IOTextView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7], (IOTextView) bindings[9]);
        // Starts with every bit set; invalidateAll at the end replaces this with the full-rebind
        // bit 2.
        this.mDirtyFlags = -1;
        this.firstIconView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdIconView.setTag(null);
        this.fourthIconView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.ivImage1 = (ImageView) bindings[2];
        this.ivImage1.setTag(null);
        this.ivImage2 = (ImageView) bindings[4];
        this.ivImage2.setTag(null);
        this.ivImage3 = (ImageView) bindings[6];
        this.ivImage3.setTag(null);
        this.ivImage4 = (ImageView) bindings[8];
        this.ivImage4.setTag(null);
        setRootTag(root);
        // Marks a full rebind so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2, the approval, belongs to this layout; returning false tells the
        // caller this binding does not handle the id.
        if (2 != variableId) {
            return false;
        }
        setApproval((ApprovalLegacy) variable);
        return true;
    }

    @Override
    public void setApproval(ApprovalLegacy Approval) {
        this.approval = Approval;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of property 2 and then schedules executeBindings; the views change in
        // that later pass, not here.
        notifyPropertyChanged(2);
        super.requestRebind();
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
            // Assigns rather than ORs, because bit 2 alone already makes executeBindings recompute
            // everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the parent is given a local field count of 0,
        // so a field change never triggers a rebind.
        return false;
    }
}
