/*
 * Binds one report block card, made of an included header, an error message text, a success or
 * fail icon, a background that follows the error state, and a list of sub rows. setReport marks
 * bit 0x2 and invalidateAll resets the flags to 0x4; each executeBindings pass derives every shown
 * value from the report's errorMessage and ROW_LIST, then runs the header binding. The header is
 * the one observed local field, and it shares this binding's lifecycle owner and pending state.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.net.data.LegoReportBlock;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.net.data.LegoReportBlockSubRow;

public class LegoReportDetailBinding6 extends ReportBlockBinding19  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    static {
        // Seven slots: the header layout is included inside slot 1 and lands in slot 5.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1,
            new String[] {"list_item_lego_report_detail_header"},
            new int[] {5},
            new int[] {R.layout.list_item_lego_report_detail_header});
        viewsWithIds = new SparseIntArray();
        // The card is found by id, not by binding tag, and goes in slot 6.
        viewsWithIds.put(R.id.card_view, 6);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public LegoReportDetailBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    public LegoReportDetailBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass slots 6, 3, 4, 5, 1 and 2 in the superclass's parameter order. Slot 3 is
        // the icon and slot 4 the message text, as the later setTag calls on morekIcon and
        // textView show.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (ReportBlockBinding16) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            );
        this.cardView.setTag(null);
        this.textView.setTag(null);
        // Registering the header as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.header);
        this.morekIcon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        // Tags the root view with this binding, then starts with a full invalidate so the first
        // pass binds everything.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A field id of 0 sets bit 0x1, which neither block in executeBindings tests, so the header
     * binding is the only part that reruns.
     */
    private boolean onChangeHeader(ReportBlockBinding16 header, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of every property
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0 :
                return onChangeHeader((ReportBlockBinding16) localFieldObject, fieldId);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The header gets the same owner so that its observations follow this card's lifecycle.
        super.setLifecycleOwner(owner);
        this.header.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        // 25 is the id that setReport passes to notifyPropertyChanged; any other id returns false
        // and sets nothing.
        if (25 == localFieldId) {
            
            setReport((LegoReportBlock) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setReport(LegoReportBlock _report) {
        this.mReport = _report;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes made during the pass
        // set bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // android.text.TextUtils.isEmpty(reportErrorMessage)
        boolean androidTextTextUtilsIsEmptyReportErrorMessage = false;
        // report.ROW_LIST
        java.util.List<LegoReportBlockSubRow> rowList = null;
        // report
        LegoReportBlock report = this.mReport;
        // report.errorMessage
        java.lang.String reportErrorMessage = null;
        // android.text.TextUtils.isEmpty(reportErrorMessage) ? R.drawable.ic_success : R.drawable.ic_fail
        int androidTextTextUtilsIsEmptyReportErrorMessageRDrawableIcSuccessRDrawableIcFail = 0;

        // Mask 0x6 covers a new report (0x2) and a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


            if (report != null) {
                // read report.errorMessage
                reportErrorMessage = report.errorMessage;
                // read report.ROW_LIST
                rowList = report.ROW_LIST;
            }


            // A null report leaves the message null, so it counts as empty here, like an empty
            // string.
            androidTextTextUtilsIsEmptyReportErrorMessage = android.text.TextUtils.isEmpty(reportErrorMessage);
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidTextTextUtilsIsEmptyReportErrorMessage) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }

                // An empty or null message gives ic_success and any text gives ic_fail; for
                // example, "Timeout" selects ic_fail and the error background.
                androidTextTextUtilsIsEmptyReportErrorMessageRDrawableIcSuccessRDrawableIcFail = ((androidTextTextUtilsIsEmptyReportErrorMessage) ? (R.drawable.ic_success) : (R.drawable.ic_fail));
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The error mark and message show while the block has an error, and the card's
            // background follows it, as the other blocks' rows have them.
            android.graphics.drawable.Drawable background = AppCompatResources.getDrawable(this.container.getContext(),
                    androidTextTextUtilsIsEmptyReportErrorMessage ? R.drawable.report_block_background : R.drawable.report_block_error_background);
            // The message text, icon, background and row list are all rebound together, so a new
            // report replaces each of them in one pass.
            TextViewBindingAdapter.setText(this.textView, reportErrorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.textView, reportErrorMessage);
            this.morekIcon.setImageDrawable(AppCompatResources.getDrawable(this.morekIcon.getContext(), androidTextTextUtilsIsEmptyReportErrorMessageRDrawableIcSuccessRDrawableIcFail));
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.morekIcon, reportErrorMessage);
            ViewBindingAdapter.setBackground(this.container, background);
            // The rows go to the block's row list (a null report passes no list).
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, (java.util.List) rowList);
        }
        // The header binding runs on every pass, even when this binding's own flags were 0.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.header);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Assigns 0x4 rather than ORing it, replacing earlier bits; 0x4 alone still selects both
        // blocks in executeBindings.
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        requestRebind();
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
