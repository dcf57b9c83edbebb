/*
 * Binds a report block model to a card that shows a title, a message, an attached-file section and
 * an image. setVariable routes variable id 25 to setItem. setItem stores the block, sets dirty bit
 * 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the
 * flags under the lock, reads the block's fields, and shows or hides views based on the attachment
 * markers. The same lock guards every read or write of mDirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.IOFrameImageView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class ReportBlockBinding18 extends ReportBlockBinding17 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new item and bit 2 marks a full invalidation. The starting value of -1 is
     * replaced in the constructor.
     */
    public long mDirtyFlags = -1;

    public ReportBlockBinding18(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Asks for five slots, filled through the layout's tags because sViewsWithIds is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ReportBlockBinding18(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order: slot 0 is the card, slot 1 the title, slot 2 the
        // message, slot 3 the image and slot 4 the contents layout.
        super(bindingComponent, view, 0, (CardView) bindings[0], (IOTextView) bindings[2], (LinearLayout) bindings[4], (IOFrameImageView) bindings[3], (IOTextView) bindings[1]);
        // Clears the mapping tags on all five views before setRootTag links the root to this
        // binding.
        this.cardRoot.setTag(null);
        this.textMessage.setTag(null);
        this.contentsLayout.setTag(null);
        this.imageview.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 25 is recognised. Any other id returns false, so the caller knows the variable
        // was not applied.
        if (25 != variableId) {
            return false;
        }
        setItem((LegoReportBlock) variable);
        return true;
    }

    @Override
    public void setItem(@Nullable LegoReportBlock legoReportBlock) {
        // The item is stored before the flag is raised, so the scheduled executeBindings reads the
        // new value.
        this.mItem = legoReportBlock;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title = null;
        LegoReportBlock legoReportBlock;
        boolean hasFile;
        boolean hasImage;
        String attachFile = null;
        String contents = null;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setItem that arrives later
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        legoReportBlock = this.mItem;
        String attachImage = null;
        // Mask 3 covers both bit 1 (setItem) and bit 2 (invalidateAll), so either one re-reads the
        // whole item.
        if ((dirtyFlags & 3) != 0) {
            if (legoReportBlock != null) {
                attachImage = legoReportBlock.IS_ATTACH_IMG;
                contents = legoReportBlock.CPNT_CONTENTS;
                attachFile = legoReportBlock.IS_ATTACH_FILE;
                title = legoReportBlock.CPNT_TITLE;
            } else {
                // A null item leaves every string null. The next step then reads both attachment
                // flags as false, and both sections end up hidden.
                title = null;
                contents = null;
                attachFile = null;
            }
        }
        // "1" marks an attached file or image
        if ((dirtyFlags & 3) != 0) {
            hasFile = "1".equals(attachFile);
            hasImage = "1".equals(attachImage);
        } else {
            // These defaults are never used, because the view updates below run under the same
            // mask.
            hasFile = false;
            hasImage = false;
        }

        // Example: if IS_ATTACH_FILE is "1" and IS_ATTACH_IMG is "0", contentsLayout gets true and
        // imageview gets false.
        if ((dirtyFlags & 3) != 0) {

            ViewBindingAdaptersKt.setSelectableLinkText(this.textMessage, contents);

            // The message view's visibility follows whether contents is empty, independently of
            // the attachment flags.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textMessage, contents);

            ViewBindingAdaptersKt.setVisibleOrGone(this.contentsLayout, hasFile);

            ViewBindingAdaptersKt.setVisibleOrGone(this.imageview, hasImage);

            ViewBindingAdaptersKt.setSelectableLinkText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the lock; any non-zero value means a rebind is still owed.
            if (mDirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2 only, which is still inside the mask of 3, so every
            // view is rebound.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
