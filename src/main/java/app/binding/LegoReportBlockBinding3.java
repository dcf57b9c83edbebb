/*
 * Binds a report block row to a LegoReportBlock and hosts an included header layout whose own
 * binding, reportAttachments, runs alongside it. setReportBlock sets bit 0x2, invalidateAll sets
 * 0x4, and a change reported by the included binding sets 0x1. executeBindings turns the block's
 * errorMessage into the icon and text visibility, the text itself and one of two container
 * backgrounds, then always runs the included binding's pending work. The lifecycle owner,
 * invalidation and pending checks are all passed on to the included binding.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBlockBinding3 extends ReportBlockBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;

    static {
        // Sized for all 7 binding slots; the include sits inside the view at slot 1, and its
        // binding goes to slot 4.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1
            , new String[] {"list_item_lego_report_detail_header"}
            , new int[] {4}
            , new int[] {R.layout.list_item_lego_report_detail_header});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.reportCard, 5);
        viewsWithIds.put(R.id.reportImage, 6);
    }

    // views
    public final ConstraintLayout root;

    public LegoReportBlockBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public LegoReportBlockBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, number 0, which onFieldChange maps to the included header
        // binding.
        super(bindingComponent, root, 1
            , (JaldeRiaAttachView) bindings[6]
            , (CardView) bindings[5]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[3]
            , (ReportBlockBinding16) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.reportIcon.setTag(null);
        this.reportText.setTag(null);
        setContainedBinding(reportAttachments);
        this.reportContainer.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty flag
    public long dirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        case 25 :
            setReportBlock((me.obteno.io.net.data.LegoReportBlock) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; a fieldId 0 change on it sets 0x1, which schedules a pass
        // that only re-runs the included binding, because no branch below tests 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader(
                    (ReportBlockBinding16) object
                , fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ReportBlockBinding16 Header
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData in the included layout is observed under the same
        // lifecycle as this binding.
        reportAttachments.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setReportBlock(LegoReportBlock ReportBlock) {
        this.reportBlock = ReportBlock;
        synchronized(this) {
            // Together with 0x4 this forms the 0x6 mask, so any new block, including null,
            // re-derives every view state.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String reportErrorMessage = null;
        Drawable containerBackgroundDrawable = null;
        boolean reportErrorMessageEmpty = false;
        me.obteno.io.net.data.LegoReportBlock report = reportBlock;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null block leaves errorMessage null, which TextUtils.isEmpty treats the same
                // as an empty string.
                if (report != null) {
                    // read report.errorMessage
                    reportErrorMessage = report.errorMessage;
                }


                // read android.text.TextUtils.isEmpty(report.errorMessage)
                reportErrorMessageEmpty = TextUtils.isEmpty(reportErrorMessage);
            if((dirtyFlags & 0x6L) != 0) {
                if(reportErrorMessageEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: a null or empty message gives isEmpty true and the emptyIcon background,
            // and any other text gives filledIcon; the drawable is loaded through the container's
            // own context.
            if (reportErrorMessageEmpty) {
                    containerBackgroundDrawable = AppCompatResources.getDrawable(this.reportContainer.getContext(), R.drawable.emptyIcon);
            }
            else {
                    containerBackgroundDrawable = AppCompatResources.getDrawable(this.reportContainer.getContext(), R.drawable.filledIcon);
            }
        }
        // The icon and the text both take their visibility from the same message, so they appear
        // and disappear together.
        if ((dirtyFlags & 0x6L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.reportIcon, reportErrorMessage);
            TextViewBindingAdapter.setText(this.reportText, reportErrorMessage);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.reportText, reportErrorMessage);
            ViewBindingAdapter.setBackground(this.reportContainer, containerBackgroundDrawable);
        }
        // Runs on every pass, outside the flag checks, so the included layout's own pending
        // changes are applied whenever this binding executes.
        androidx.databinding.ViewDataBinding.executeBindingsOn(reportAttachments);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Invalidating the included binding too makes both redo all of their bindings.
            dirtyFlags = 0x4L;
        }
        reportAttachments.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (reportAttachments.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
