/*
 * Binds a report detail block: a contained header binding, an error image and title, a content
 * background and a recycler list of sub-choices, all driven by one LegoReportBlock. An empty or
 * null errorMessage selects the normal background; any other message selects the error background
 * and is shown in the title. The header is a child binding: lifecycle owner, pending checks,
 * invalidation and execution are all passed down to it. Bit 0x1 marks a header change, 0x2 a new
 * report and 0x4 a full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportDetailBinding extends ReportBlockBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    static {
        // Seven slots in total; the included header layout sits inside slot 1 (the content layout)
        // and its binding fills slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[] {"list_item_lego_report_detail_header"}, new int[] {5},
                new int[] {R.layout.list_item_lego_report_detail_header});
        sViewsWithIds = new SparseIntArray();
        // The card is found by id and fills slot 6.
        sViewsWithIds.put(R.id.lego_report_card, 6);
    }

    public LegoReportDetailBinding(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    public LegoReportDetailBinding(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        // The 1 is one observed field: slot 0 tracks the header binding.
        super(bindingComponent,root,1
                , (CardView) bindings[6]
                , (ImageView) bindings[3]
                , (IOTextView) bindings[4]
                , (ReportBlockBinding16) bindings[5]
                , (LinearLayout) bindings[1]
                , (IRecyclerView) bindings[2]
        );
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        // Registers the header as a child binding so that its changes reach onChangeHeader.
        setContainedBinding(this.headerView);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The header needs the same owner so that its own LiveData observers follow this
        // lifecycle.
        this.headerView.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's unfinished work counts as pending for the parent too.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The header is invalidated along with the parent so that both fully rebind together.
        this.headerView.invalidateAll();
        requestRebind();
    }

    private boolean onChangeHeader(ReportBlockBinding16 Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 is outside mask 0x6, so a header change redraws none of this class's
                    // views; it only requests the pass that ends by executing the header's
                    // bindings.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ReportBlockBinding16) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25:
                setReport((LegoReportBlock) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setReport(LegoReportBlock ReportBlock) {
        this.mReport = ReportBlock;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportBlockErrorMessage = null;
        android.graphics.drawable.Drawable visibilityDrawable = null;
        java.util.List<me.obteno.io.net.data.LegoReportBlockSubChoice> reportBlockCHOICE_LIST = null;
        me.obteno.io.net.data.LegoReportBlock ReportBlock = this.mReport;
        long state1Long = dirtyFlags & 0x6L;
        boolean state1BoolJavaLangBooleanFalse = false;
        if (state1Long != 0) {
            if (ReportBlock != null) {
                // read reportBlock.CHOICE_LIST
                reportBlockCHOICE_LIST = ReportBlock.CHOICE_LIST;
                // read reportBlock.errorMessage
                reportBlockErrorMessage = ReportBlock.errorMessage;
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a null report (message null)
            // also gets the normal background.
            state1BoolJavaLangBooleanFalse = TextUtils.isEmpty(reportBlockErrorMessage);
            if (state1Long != 0) {
                if(state1BoolJavaLangBooleanFalse) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: errorMessage "Required" makes isEmpty false and picks
            // bg_report_block_error; "" picks bg_report_block.
            visibilityDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.contentLayout.getContext(),
                    state1BoolJavaLangBooleanFalse ? R.drawable.bg_report_block : R.drawable.bg_report_block_error);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, reportBlockErrorMessage);
            TextViewBindingAdapter.setText(this.titleText, reportBlockErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, reportBlockErrorMessage);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, visibilityDrawable);

            // With a null report the list passed here is null.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, reportBlockCHOICE_LIST);
        }
        // Runs on every pass, whatever the flags, so the header's pending changes are applied
        // together with the parent's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.headerView);
    }
}
