/*
 * Binds a report block with an included detail header binding. An error message drives an icon, a
 * title and an error border. A value appears in either an edit text or a link-capable text view,
 * depending on the page index. setReportBlock raises bit 0x2, setPageIndex bit 0x4, a change
 * reported for the included binding bit 0x1, and invalidateAll bit 0x8 while also invalidating the
 * included binding. executeBindings derives values per mask and adds branch bits 0x10 to 0x80 to
 * its local copy to choose the value string. It then updates the views and runs the included
 * binding last.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.net.data.LegoReportBlock;
import app.text.AppUtils;

public class LegoReportBlockBinding5 extends ReportBlockBinding8 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The header layout is included inside the LinearLayout at slot 1, and its binding is
        // stored at slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"list_item_lego_report_detail_header"},
            new int[] {6},
            new int[] {R.layout.list_item_lego_report_detail_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The card is mapped by view id into slot 7, the last of the 8 slots.
        sViewsWithIds.put(R.id.reportBlockCard, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LegoReportBlockBinding5(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LegoReportBlockBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observed field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (app.binding.ReportBlockBinding16) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (me.obteno.io.custom.view.IOEditText) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding's pass.
        setContainedBinding(this.includedBinding);
        this.layoutContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        this.countView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind also redraws the header.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because it only runs
        // through executeBindingsOn at the end of this pass.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setReportBlock((LegoReportBlock) variable);
        }
        else if (30 == variableId) {
            setPageIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportBlock(@Nullable LegoReportBlock ReportBlock) {
        this.reportBlock = ReportBlock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPageIndex(@Nullable Integer PageIndex) {
        this.pageIndex = PageIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes with the same lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.binding.ReportBlockBinding16) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(app.binding.ReportBlockBinding16 ViewModel, int fieldId) {
        // Field id 0 means the whole included binding changed: bit 0x1 is set and true is returned
        // so a rebind follows. No mask below tests 0x1, so its only effect is a pass that reaches
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportBlockTEXTISNUMBERONLY = null;
        java.lang.String valueString = null;
        java.lang.String reportBlockErrorMessage = null;
        Drawable layoutBorderBgMitUmrandungAndroidDrawableNull = null;
        boolean TEXT_IS_NUMBER_ONLY = false;
        boolean pageIndex0 = false;
        me.obteno.io.net.data.LegoReportBlock reportBlock = this.reportBlock;
        java.lang.String reportBlockValueString = null;
        java.lang.String formatNumberStringReportBlockValueString = null;
        java.lang.Integer pageIndex = this.pageIndex;
        boolean reportBlockErrorMessage0 = false;

        // Mask 0xa means the report block changed or a full rebind. A null block leaves the
        // message and the number flag null, so the message counts as empty and isStringOne gets
        // null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (reportBlock != null) {
                    // reportBlock.errorMessage
                    reportBlockErrorMessage = reportBlock.errorMessage;
                    // reportBlock.TEXT_IS_NUMBER_ONLY
                    reportBlockTEXTISNUMBERONLY = reportBlock.TEXT_IS_NUMBER_ONLY;
            }


                // TextUtils.isEmpty(reportBlock.errorMessage)
                reportBlockErrorMessage0 = TextUtils.isEmpty(reportBlockErrorMessage);
                // AppUtils.isStringOne(reportBlock.TEXT_IS_NUMBER_ONLY)
                TEXT_IS_NUMBER_ONLY = AppUtils.isStringOne(reportBlockTEXTISNUMBERONLY);
            // The branch bits go only into the local copy, never into mDirtyFlags, and they steer
            // the value-string work below. For example, when isStringOne returns true, 0x20 is set
            // and the formatting call runs.
            if((dirtyFlags & 0xaL) != 0) {
                if(reportBlockErrorMessage0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(TEXT_IS_NUMBER_ONLY) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // normal border without an error message, error border otherwise
            layoutBorderBgMitUmrandungAndroidDrawableNull = ((reportBlockErrorMessage0) ? (AppCompatResources.getDrawable(layoutContainer.getContext(), R.drawable.bgBorder)) : (AppCompatResources.getDrawable(layoutContainer.getContext(), R.drawable.bgBorderError)));
        }

        // Mask 0xc means the page index changed or a full rebind; a null index unboxes to 0 and so
        // counts as page 0.
        if ((dirtyFlags & 0xcL) != 0) {



                // pageIndex == 0
                pageIndex0 = ((androidx.databinding.ViewDataBinding.safeUnbox(pageIndex)) == (0));
        }
        // After the block above, one of 0x10 or 0x20 is set whenever mask 0xa matched, so the raw
        // value is read then; formatting runs only under 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            if (reportBlock != null) {
                    // reportBlock.valueString
                    reportBlockValueString = reportBlock.valueString;
            }
            if((dirtyFlags & 0x20L) != 0) {
                // AppUtils.formatNumberString(reportBlock.valueString)
                formatNumberStringReportBlockValueString = AppUtils.formatNumberString(reportBlockValueString);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {


            // Picks the formatted or the raw value; the chosen string goes to both the edit text
            // and the count view below.
            if(TEXT_IS_NUMBER_ONLY) {
                    valueString = formatNumberStringReportBlockValueString;
            }
            else {
                    valueString = reportBlockValueString;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, reportBlockErrorMessage);
            TextViewBindingAdapter.setText(this.titleView, reportBlockErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, reportBlockErrorMessage);
            ViewBindingAdapter.setBackground(this.layoutContainer, layoutBorderBgMitUmrandungAndroidDrawableNull);
            TextViewBindingAdapter.setText(this.editText, valueString);
            ViewBindingAdaptersKt.setSelectableLinkText(this.countView, valueString);
        }
        // The edit text and count view take opposite visibilities from the same page-0 test,
        // through the inverted and plain adapters.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.editText, pageIndex0);
            ViewBindingAdaptersKt.setVisibleOrGone(this.countView, pageIndex0);
        }
        // Runs on every pass, whatever bits were set, and last, so the header binds after this
        // layout's own views.
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): reportBlock
        flag 2 (0x4L): pageIndex
        flag 3 (0x8L): null
        flag 4 (0x10L): AppUtils.isStringOne(reportBlock.TEXT_IS_NUMBER_ONLY) is false
        flag 5 (0x20L): AppUtils.isStringOne(reportBlock.TEXT_IS_NUMBER_ONLY) is true
        flag 6 (0x40L): reportBlock.errorMessage is not empty
        flag 7 (0x80L): reportBlock.errorMessage is empty
    flag mapping end*/
}
