/*
 * Binds a LegoReportBlock to a report card. An error message, when present, is shown in a title
 * and icon and switches the container to an error background, and the block's grid list is
 * submitted to a RecyclerView. An included detail header is held as a ReportBlockBinding16 child,
 * and this binding forwards its lifecycle owner, invalidation and execution to it. setReportBlock
 * marks the binding dirty and requests a rebind; executeBindings then reads the block once and
 * pushes the values to the views.
 */
package app.binding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBinding5 extends ReportBlockBinding15 {
    /**
     * Seven slots: 0 root, 1 container LinearLayout, 2 RecyclerView, 3 icon, 4 title, 5 included
     * header and 6 the report card found by id.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The header layout is included inside slot 1, the container, and its binding fills slot
        // 5.
        sIncludes.setIncludes(1, new String[] {"list_item_lego_report_detail_header"},
            new int[] {5},
            new int[] {R.layout.list_item_lego_report_detail_header});
        sViewsWithIds.put(R.id.report_card, 6);
    }

    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 means the header changed, 0x2 a report block was set and 0x4 a full invalidation.
     * 0x8 and 0x10 are set during executeBindings for the error-message branch.
     */
    public long mDirtyFlags = -1L;

    public LegoReportBinding5(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LegoReportBinding5(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        super(bindingComponent, root, 1,
            (CardView) bindings[6],
            (ImageView) bindings[3],
            (IOTextView) bindings[4],
            (ReportBlockBinding16) bindings[5],
            (LinearLayout) bindings[1],
            (IRecyclerView) bindings[2]);
        // Clears the tag that mapBindings used to find each view, which leaves those tags free.
        this.mIconView.setTag(null);
        this.mTitleView.setTag(null);
        this.setContainedBinding(mHeader);
        this.mContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted, and the object must be a LegoReportBlock or the cast throws
        // ClassCastException. Any other id returns false, telling the caller that this binding has
        // no such variable.
        if (25 == variableId) {
            setReportBlock((LegoReportBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ReportBlockBinding16) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ReportBlockBinding16 Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setReportBlock(@Nullable LegoReportBlock reportBlock) {
        mReportBlock = reportBlock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setter running during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlock reportBlock = mReportBlock;
         List<Object> reportBlockGridList = null;
        String reportBlockErrorMessage = null;
        boolean reportBlockErrorMessageIsEmptyJavaLangString = false;
        Drawable reportBlockErrorMessageIsEmptyDrawable = null;

        // Mask 0x6 means a new block (0x2) or a full invalidation (0x4). A header-only change
        // (0x1) skips the views and only rebinds the header.
        if ((dirtyFlags & 0x6L) != 0) {



                if (reportBlock != null) {
                    // read reportBlock.gridList
                    reportBlockGridList = reportBlock.getGridList();
                    // read reportBlock.errorMessage
                    reportBlockErrorMessage = reportBlock.errorMessage;
                }


                // read TextUtils.isEmpty(reportBlock.errorMessage)
                reportBlockErrorMessageIsEmptyJavaLangString = TextUtils.isEmpty(reportBlockErrorMessage);
            if((dirtyFlags & 0x6L) != 0) {
                if(reportBlockErrorMessageIsEmptyJavaLangString) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the container background depends on whether an error message is present
                reportBlockErrorMessageIsEmptyDrawable = AppCompatResources.getDrawable(mContainer.getContext(), reportBlockErrorMessageIsEmptyJavaLangString ? R.drawable.report_block_background : R.drawable.report_block_error_background);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon and the title follow the same message, so they appear and hide together.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mIconView, reportBlockErrorMessage);
            TextViewBindingAdapter.setText(this.mTitleView, reportBlockErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.mTitleView, reportBlockErrorMessage);
            ViewBindingAdapter.setBackground(this.mContainer, reportBlockErrorMessageIsEmptyDrawable);
            ViewBindingAdaptersKt.submitListItems(this.mRecyclerView, reportBlockGridList);
        }
        // Runs the header's pending bindings on every pass, whatever flags were set here.
        ViewDataBinding.executeBindingsOn(mHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too.
        if (mHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing it, which replaces earlier bits; 0x4 alone is enough
            // to redo every view in the 0x6 branch.
            mDirtyFlags = 0x4L;
        }
        mHeader.invalidateAll();

        requestRebind();
    }
}
