/*
 * Binds one report input block and an included header binding. The input field has a hint, an
 * enabled state and a value. The error text and image are shown through setVisibleIfNotEmpty, and
 * the container background depends on the error. An icon's visibility is set from a badge count.
 * Setters set bits in mDirtyFlags and request a rebind. executeBindings takes the bits, works out
 * values only for the groups that changed, sets those views and then runs the header's pending
 * bindings. Header changes reach this binding through onFieldChange.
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

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBinding2 extends app.binding.LegoReportBlockBinding7 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The header layout is included inside the view at slot 1 (the container LinearLayout),
        // and its binding fills slot 6.
        sIncludes.setIncludes(1
            , new String[] {"list_item_lego_report_detail_header"}
            , new int[] {6}
            , new int[] {R.layout.list_item_lego_report_detail_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_card, 7);
    }
    public final ConstraintLayout rootLayout;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((app.binding.ReportBlockBinding16) object, fieldId);
        }
        return false;
    }

    public LegoReportBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 5 are found by tag, 6 holds the included header, and 7 holds the
        // report card, found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LegoReportBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: field 0 is the header binding, watched through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (CardView) bindings[7]
            , (ImageView) bindings[4]
            , (IOTextView) bindings[5]
            , (app.binding.ReportBlockBinding16) bindings[6]
            , (LinearLayout) bindings[1]
            , (IOEditText) bindings[2]
            );
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        // Registers the header so that its changes arrive as local field 0.
        setContainedBinding(headerBinding);
        this.containerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 header, 0x2 report, 0x4 badge count, 0x8 full rebind. Bits 0x10
                // to 0x80 are set only inside executeBindings, to record which branch was chosen.
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so a full rebind of this block also redraws the header.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings is what runs
        // it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the header observes the same lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setReport((LegoReportBlock) variable);
        }
        else if (30 == variableId) {
            // A null Integer is accepted here, and safeUnbox later treats it as 0. A value of
            // another type would fail the cast.
            setBadgeCount((Integer) variable);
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(Integer badgeCount) {
        this.mBadgeCount = badgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlock report = this.mReport;
        Integer badgeCount = this.mBadgeCount;
        String reportErrorMessage = null;
        String reportValueString;
        Drawable containerBackground;

        // Mask 0xa means report or full rebind, so a badge-only change skips this block and leaves
        // the input value and the error views as they are.
        if ((dirtyFlags & 0xaL) != 0) {

                if (report != null) {
                    reportErrorMessage = report.errorMessage;
                    reportValueString = report.valueString;
                }
                else {
                    reportValueString = null;
                }

                // A null report leaves the message null, which counts as empty, so the normal
                // background is chosen and the error views get null text.
                boolean reportErrorEmpty = TextUtils.isEmpty(reportErrorMessage);
        if((dirtyFlags & 0xaL) != 0) {
            if(reportErrorEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

                containerBackground = AppCompatResources.getDrawable(containerLayout.getContext(), reportErrorEmpty ? R.drawable.bg_report_input : R.drawable.bg_report_input_error);
        }
        else {
                reportValueString = null;
                containerBackground = null;
        }

        boolean inputEnabled;
        boolean badgeCountZero;
        if ((dirtyFlags & 0xcL) != 0) {

                // Null unboxes to 0. For example, a count of 3 gives inputEnabled true and sets
                // bit 0x10, which selects the enabled hint. A count of 0 or null disables the
                // input, sets 0x20 and selects the disabled hint.
                int badgeCountValue = ViewDataBinding.safeUnbox(badgeCount);
                inputEnabled = true;
                badgeCountZero = badgeCountValue == 0;
                if (badgeCountValue == 0) {
                    inputEnabled = false;
                }
        if((dirtyFlags & 0xcL) != 0) {
            if(badgeCountZero) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        }
        else {
                inputEnabled = false;
                badgeCountZero = false;
        }
        int enabledHint = (dirtyFlags & 0x10L) != 0 ? R.string.hint_report_enabled : 0;
        int disabledHint = (dirtyFlags & 0x20L) != 0 ? R.string.hint_report_disabled : 0;
        // Outside a badge update the hint is 0, but it is never applied then, because the block
        // below needs the same 0xc mask.
        int inputHint = (dirtyFlags & 0xcL) != 0 ? (badgeCountZero ? disabledHint : enabledHint) : 0;
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdaptersKt.setVisibilityInverted(this.iconView, badgeCountZero);
            this.inputField.setEnabled(inputEnabled);
            this.inputField.setHint(inputHint);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, reportErrorMessage);
            TextViewBindingAdapter.setText(this.textView, reportErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textView, reportErrorMessage);
            ViewBindingAdapter.setBackground(this.containerLayout, containerBackground);
            TextViewBindingAdapter.setText(this.inputField, reportValueString);
        }
        // Runs after this binding's own views. Bit 0x1 is in none of the masks above, so a header
        // change alone only takes effect through this line.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
    public final boolean onChangeInclude(app.binding.ReportBlockBinding16 header, int fieldId) {
        // Any change to the header's property 0 sets bit 0x1 and returns true, which makes
        // ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    // Pending rebind bits; -1 marks every binding as dirty.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
