/*
 * Binds a LegoReportBlock to a report card: its error message drives an icon, a title and the row
 * container's background, and its CHECK_LIST is submitted to the recycler view. The card includes
 * a header layout whose binding is held as headerBinding. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to that header binding. Bit 1 marks a change
 * reported by the header binding, bit 2 a new report and bit 4 a full invalidation.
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
import me.obteno.io.net.data.LegoReportBlockSubCheckList;

public class LegoReportBlockBinding9 extends ReportBlockBinding13 {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public LegoReportBlockBinding9(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    public LegoReportBlockBinding9(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 1 lets the header binding be observed as local field 0, which
        // onFieldChange routes to onChangeHeaderViewModel.
        super(component, root, 1, (CardView) bindings[6], (ImageView) bindings[3], (IOTextView) bindings[4], (ReportBlockBinding16) bindings[5], (LinearLayout) bindings[1], (IRecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.icon.setTag(null);
        this.titleText.setTag(null);
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.headerBinding);
        this.rowContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderViewModel((ReportBlockBinding16) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LegoReportBlock report = this.report;
        Drawable drawable = null;
        List<LegoReportBlockSubCheckList> checklist = null;
        String errorMessage = null;
        // Mask 6 means a new report or a full invalidation. For example, a report with a non-empty
        // errorMessage gives isEmpty false and the iconError background, while a null report or an
        // empty message gives iconNormal.
        if ((6 & dirtyFlags) != 0) {
            if (report != null) {
                checklist = report.CHECK_LIST;
                errorMessage = report.errorMessage;
            }
            boolean isEmpty = TextUtils.isEmpty(errorMessage);
            if ((6 & dirtyFlags) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // The drawable is resolved with the context of rowContainer, the view whose background
            // it becomes.
            drawable = AppCompatResources.getDrawable(this.rowContainer.getContext(), isEmpty ? R.drawable.iconNormal : R.drawable.iconError);
        }
        if ((dirtyFlags & 6) != 0) {
            // Icon and title visibility are both keyed to errorMessage through
            // setVisibleIfNotEmpty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.icon, errorMessage);
            TextViewBindingAdapter.setText(this.titleText, errorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, errorMessage);
            ViewBindingAdapter.setBackground(this.rowContainer, drawable);
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, checklist);
        }
        // This call sits outside the flag checks, so the header binding runs its own pending work
        // on every pass, including after a header change that set only bit 1.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending for this binding.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The header is invalidated as well, so a full rebind redraws it.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    private boolean onChangeHeaderViewModel(ReportBlockBinding16 headerViewModel, int fieldId) {
        // Only field id 0 is handled: it sets bit 1 and returns true, and any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        sIncludes = new IncludedLayouts(7);
        // Slot 1 (rowContainer) includes the detail header layout, whose binding lands in slot 5
        // and is passed to the parent as headerBinding.
        sIncludes.setIncludes(1, new String[]{"list_item_lego_report_detail_header"}, new int[]{5}, new int[]{R.layout.list_item_lego_report_detail_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportCard, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (25 != variableId) {
            return false;
        }
        setReport((LegoReportBlock) value);
        return true;
    }

    @Override
    public void setReport(LegoReportBlock reportBlock) {
        this.report = reportBlock;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
