/*
 * Binds a report block row that embeds an included header binding. A report block drives the
 * content background, the error icon and the action text: with an error message the error
 * background is used and the message is shown. The included header is registered as the single
 * observed local field, and invalidation, pending checks, lifecycle owner and execution are all
 * passed on to it, so parent and header rebind together. Position is stored but raises no dirty
 * bit.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class ReportDetailBinding extends ReportBlockBinding7 {

    /**
     * There are twelve slots. Index 1, the content layout, holds an include whose binding is
     * placed at slot 4, and slots 5 to 11 are filled by id.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        includes.setIncludes(1, new String[]{"list_item_lego_report_detail_header"}, new int[]{4},
                new int[]{R.layout.list_item_lego_report_detail_header});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.report_header, 5);
        viewIdMap.put(R.id.report_title, 6);
        viewIdMap.put(R.id.report_image, 7);
        viewIdMap.put(R.id.report_label, 8);
        viewIdMap.put(R.id.report_container, 9);
        viewIdMap.put(R.id.report_caption, 10);
        viewIdMap.put(R.id.report_footer, 11);
    }

    public ReportDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    public ReportDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included header binding, which
        // setContainedBinding registers below.
        super(bindingComponent, root, 1
            ,(IOTextView) bindings[11]
            ,(IOTextView) bindings[10]
            ,(ConstraintLayout) bindings[1]
            ,(ImageView) bindings[2]
            ,(IOTextView) bindings[3]
            ,(ReportBlockBinding16) bindings[4]
            ,(ImageView) bindings[7]
            ,(FrameLayout) bindings[9]
            ,(ConstraintLayout) bindings[5]
            ,(IOTextView) bindings[8]
            ,(IOTextView) bindings[6]
            );

        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        // Registering the included binding makes its changes arrive in onFieldChange with local id
        // 0.
        setContainedBinding(this.reportSection);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String reportBlockErrorMessage = null;
        android.graphics.drawable.Drawable reportBlockIsBadItemDrawableReportHasErrorInsteadR2RmUnpublishContentAndroidDrawableReportHasErrorGER4d6NormalReportDividerColor = null;

        LegoReportBlock reportBlock = this.reportBlock;

        boolean reportBlockIsBadItem = false;

        // 0x2 marks a changed report block, 0x8 a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {

                // Mask 0xa combines bit 0x2 from setReportBlock with bit 0x8 from invalidateAll. A
                // null block leaves the message null.
                if (reportBlock != null) {
                    reportBlockErrorMessage = reportBlock.errorMessage;
                }

                // Despite its name, this flag is true when there is no error, because
                // TextUtils.isEmpty returns true for a null or empty message.
                reportBlockIsBadItem = android.text.TextUtils.isEmpty(reportBlockErrorMessage);
            if((dirtyFlags & 0xaL) != 0) {
                if(reportBlockIsBadItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: an errorMessage of Timeout makes the flag false and picks
                // report_block_error_background, while a null or empty message picks
                // report_block_background. Drawables load through contentLayout's context, so
                // theme attributes resolve for that view.
                reportBlockIsBadItemDrawableReportHasErrorInsteadR2RmUnpublishContentAndroidDrawableReportHasErrorGER4d6NormalReportDividerColor = (reportBlockIsBadItem) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.report_block_background)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(contentLayout.getContext(), R.drawable.report_block_error_background));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, reportBlockIsBadItemDrawableReportHasErrorInsteadR2RmUnpublishContentAndroidDrawableReportHasErrorGER4d6NormalReportDividerColor);
            // The icon and the action view both receive the raw message, so they change in the
            // same pass as the background.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.iconView, reportBlockErrorMessage);
            TextViewBindingAdapter.setText(this.actionView, reportBlockErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.actionView, reportBlockErrorMessage);
        }
        // The included header's pending bindings run after this binding's own updates on every
        // pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(reportSection);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included header also counts as pending, so waiting on this binding also waits on
        // the header.
        if (reportSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Invalidating the header as well makes a full rebind refresh both layouts.
        reportSection.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its observers follow the same lifecycle.
        this.reportSection.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 routes to setReportBlock and id 30 to setPosition. A wrongly typed value fails the
        // cast, and other ids return false.
        if (25 == variableId) {
            setReportBlock((LegoReportBlock) variable);
        }
        else if (30 == variableId) {
            setPosition((Integer) variable);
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
                return onReportChanged((ReportBlockBinding16) object, fieldId);
        }
        return false;
    }
    @Override
    public void setReportBlock(LegoReportBlock ReportBlock) {
        this.reportBlock = ReportBlock;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setPosition(Integer Position) {
        // Position is stored without a dirty bit, a notification or a rebind request.
        this.position = Position;
    }
    private boolean onReportChanged(ReportBlockBinding16 reportSection, int fieldId) {
        // Field id 0 signals a general change of the header. It raises bit 0x1, and returning true
        // tells ViewDataBinding to schedule a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
