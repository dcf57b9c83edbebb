/*
 * Binds one report block from a LegoReportBlock: its error message drives an icon, a title text
 * and the container background, and its date label fills the value view. It also owns an included
 * date-header binding registered as a child. It forwards the lifecycle owner, invalidation,
 * pending-binding checks and execution to that child, so the two rebind together. The dirty bits
 * are 0x1 for a change reported by the included binding, 0x2 for a new report and 0x4 for a full
 * invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportDetailBinding2 extends LegoReportBlockBinding10 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. The include list says the view in slot 1 holds one include of
        // list_item_lego_report_detail_date_header, whose binding goes in slot 5. feature_arrow
        // has no tag, so it is found by id and placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
                1, new String[]{"list_item_lego_report_detail_date_header"},
                new int[]{5}, new int[]{R.layout.list_item_lego_report_detail_date_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_arrow, 6);
    }
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public LegoReportDetailBinding2(
            DataBindingComponent bindingComponent,
            View root
    )
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LegoReportDetailBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Local field count 1 reserves slot 0 for observing the included binding; onFieldChange
        // routes that slot to onDateHeaderChanged.
        super(
                bindingComponent, root, 1, (CardView) bindings[6],
                (ImageView) bindings[3],
                (IOTextView) bindings[4], (LegoReportBlockBinding11) bindings[5],
                (LinearLayout) bindings[1],
                (IOTextView) bindings[2]
        );

        this.iconView.setTag(null);
        this.titleView.setTag(null);
        // setContainedBinding links the included binding to this one as its container.
        setContainedBinding(this.innerBlock);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onDateHeaderChanged((LegoReportBlockBinding11) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)  {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData inside the included layout is observed with the same owner as this
        // binding.
        innerBlock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setReport((LegoReportBlock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReport(LegoReportBlock report) {
        this.mReport = report;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public final boolean onDateHeaderChanged(LegoReportBlockBinding11 dateHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x1 is not in the 0x6 mask, so a change in the included binding updates
                    // nothing here. It still schedules a pass, and that pass ends with
                    // executeBindingsOn for the included binding.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable containerBackground = null;
        boolean reportErrorMessageEmpty = false;
        String dateHeaderReportErrorMessage = null;
        String dateHeaderReportDateLabel = null;
        LegoReportBlock report = this.mReport;

        // 0x6 covers a new report or a full invalidation. A null report leaves both the date label
        // and the error message null.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((report != null)) {
                    // read report.dateLabel
                    dateHeaderReportDateLabel = report.getDateLabel();
                    // read report.errorMessage
                    dateHeaderReportErrorMessage = report.errorMessage;
            }

            // TextUtils.isEmpty is true for both null and an empty string, so the two are treated
            // the same.
            reportErrorMessageEmpty = TextUtils.isEmpty(dateHeaderReportErrorMessage);

            if ((dirtyFlags & 0x6L) != 0) {
                if ((reportErrorMessageEmpty)) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // blocks with an error message get a different background
            containerBackground = AppCompatResources.getDrawable(container.getContext(), reportErrorMessageEmpty ? R.drawable.bg_report_block : R.drawable.bg_report_block_error);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a null errorMessage gives the normal background, a null title text and null
            // input to both visibility adapters. A non-empty message gives the error background
            // and puts that text in titleView.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.iconView, dateHeaderReportErrorMessage);
            TextViewBindingAdapter.setText(this.titleView, dateHeaderReportErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, dateHeaderReportErrorMessage);
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            TextViewBindingAdapter.setText(this.valueView, dateHeaderReportDateLabel);
        }
        // Runs the included binding's pending bindings on every pass, whatever the dirty bits
        // here.
        ViewDataBinding.executeBindingsOn(this.innerBlock);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding counts as pending here too, so callers that
        // wait for bindings also wait for it.
        if (innerBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes a full rebind refresh both layouts.
        innerBlock.invalidateAll();
        requestRebind();
    }
}
