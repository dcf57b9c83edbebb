/*
 * Binds one report checklist item (LegoReportBlockSubCheckList) and its list position to a row of
 * labels, an input field and two visibility groups. The setters mark 0x1 for the block and 0x2 for
 * the position, and invalidateAll marks 0x4. Inside executeBindings, extra local bits record
 * whether the value is number-only (0x10/0x8) and whether the image list is null (0x40/0x20), and
 * these choose formatting and the empty-image check. Block-driven views update under mask 0x5 and
 * position-driven views under 0x6.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import app.text.AppUtils;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCheckList;
import me.obteno.io.shared.workplace.AttachImageData;

public class ReportCheckBinding extends ReportBlockBinding11 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkFirstLabel, 8);
        sViewsWithIds.put(R.id.checkImageList, 9);
        // Three views are found by id at indices 8 to 10, and the rest fill 0 to 7 of the 11 slots
        // that mapBindings is given.
        sViewsWithIds.put(R.id.checkSecondLabel, 10);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ReportCheckBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ReportCheckBinding(DataBindingComponent bindingComponent, View root,
               Object[] bindings) {
        // The casts must line up with the superclass's constructor parameters. For example, group1
        // comes from index 4 and group2 from index 7.
        super(bindingComponent, root, 0, (IOHorizontalImageView) bindings[9], (IOTextView) bindings[10], (IOTextView) bindings[8], (Group) bindings[4], (Group) bindings[7], (IOTextView) bindings[3], (IOTextView) bindings[1], (IOEditText) bindings[5], (IOTextView) bindings[6], (IOTextView) bindings[2]);
        this.group1.setTag(null);
        this.group2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.inputEdit.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25 :
                setBlock((LegoReportBlockSubCheckList) variable);
                return true;
            case 30 :
                // A null position is allowed here, and safeUnbox later turns it into 0, so it is
                // treated as the first position.
                setPosition((Integer) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setBlock(LegoReportBlockSubCheckList Block) {
        this.block = Block;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlockSubCheckList block = this.block;
        Integer position = this.position;
        // Starts as true, so a null image list still counts as missing when the group visibility
        // is set.
        boolean imagesMissingOrEmpty = true;
        String text3Value = null;
        String blockCKLNAME;
        boolean blockNumberOnly;
        String blockValueString;
        ArrayList<AttachImageData> blockImages;
        boolean blockValueEmpty;
        boolean blockImagesNull;
        boolean blockStatusEq1;
        boolean blockStatusEq2;

        if ((dirtyFlags & 0x5L) != 0) {
            String blockStatus;
            if (block != null) {
                // read block CKL_NAME
                blockCKLNAME = block.CKL_NAME;
                // read block.numberOnly
                blockNumberOnly = block.isNumberOnly();
                // read block.valueString
                blockValueString = block.valueString;
                // read block.images
                blockImages = block.images;
                // read block.status
                blockStatus = block.status;
            } else {
                blockStatus = null;
                blockCKLNAME = null;
                blockValueString = null;
                blockImages = null;
                blockNumberOnly = false;
            }

            // 0x10 marks a number-only value and 0x8 the opposite. Only 0x10 is read below, to
            // decide whether to call formatNumber.
            if ((dirtyFlags & 0x5L) != 0) {
                if (blockNumberOnly) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read TextUtils.isEmpty(block.valueString)
            blockValueEmpty = TextUtils.isEmpty(blockValueString);

            // read block.images == null
            blockImagesNull = (blockImages) == (null);

            // read status == ("1")
            blockStatusEq1 = "1".equals(blockStatus);

            // read status == ("2")
            blockStatusEq2 = "2".equals(blockStatus);

            // 0x40 means the image list is null and 0x20 means it exists, and the size check below
            // runs only for 0x20.
            if ((dirtyFlags & 0x5L) != 0) {
                if (blockImagesNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            blockCKLNAME = null;
            blockValueString = null;
            blockImages = null;
            blockStatusEq2 = false;
            blockNumberOnly = false;
            blockValueEmpty = false;
            blockStatusEq1 = false;
            blockImagesNull = false;
        }
        boolean positionNotZero;
        boolean positionEq0;
        if ((dirtyFlags & 0x6L) != 0) {
            int positionValue = ViewDataBinding.safeUnbox(position);
            positionEq0 = positionValue == 0;
            positionNotZero = positionValue != 0;
        } else {
            positionNotZero = false;
            positionEq0 = false;
        }
        // The size is read only when the list exists. For example, an empty list gives true and a
        // list of 2 images gives false.
        boolean blockImagesEmpty = (dirtyFlags & 0x20L) != 0 && (blockImages != null ? blockImages.size() : 0) == 0;
        // number-only values are shown formatted
        String blockValueString1 = (dirtyFlags & 0x10L) != 0 ? AppUtils.formatNumber(blockValueString) : null;
        // If the list is null the value stays true. Otherwise it takes the empty check, so only a
        // non-empty list passes false to group1's inverted visibility setter.
        if ((dirtyFlags & 0x5L) != 0) {
            // The third text shows formatNumber's result for number-only values and the raw string
            // otherwise, while inputEdit always receives the raw string.
            text3Value = blockNumberOnly ? blockValueString1 : blockValueString;
            if (!blockImagesNull) {
                imagesMissingOrEmpty = blockImagesEmpty;
            }
        } else {
            // This default only applies when the view-setting block below is skipped.
            imagesMissingOrEmpty = false;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.group1, imagesMissingOrEmpty);
            ViewBindingAdaptersKt.setVisibilityInverted(this.group2, blockValueEmpty);
            // text1 is selected for status "2" and text4 for status "1".
            ViewBindingAdaptersKt.setViewSelected(this.text1, blockStatusEq2);
            TextViewBindingAdapter.setText(this.text2, blockCKLNAME);
            TextViewBindingAdapter.setText(this.inputEdit, blockValueString);
            TextViewBindingAdapter.setText(this.text3, text3Value);
            ViewBindingAdaptersKt.setViewSelected(this.text4, blockStatusEq1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // At position 0, text1 and text4 are disabled and text3 gets setVisibleOrGone(true).
            // At any other position, such as 3, they are enabled and text3 gets false.
            this.text1.setEnabled(positionNotZero);
            ViewBindingAdaptersKt.setVisibleOrGone(this.text3, positionEq0);
            this.text4.setEnabled(positionNotZero);
        }
    }
}
