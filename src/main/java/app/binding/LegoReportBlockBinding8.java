/*
 * Binds a LegoReportBlock to a card whose container holds an included header binding and a
 * recycler list of sub choices. executeBindings shows the error icon and text only for a non-empty
 * error message and uses the same test to pick the regular or error card background. It submits
 * CHOICE_LIST to the recycler view, then always runs the header's pending bindings. The header is
 * tracked as local field 0, and its field changes, invalidation, pending state and lifecycle owner
 * are passed between this binding and the header.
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
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;
import me.obteno.io.net.data.LegoReportBlockSubChoice;

public class LegoReportBlockBinding8 extends ReportBlockBinding12 {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a header field change, bit 2 the report and bit 4 a full rebind; mask 6 covers any
     * change to the report views. Bits 8 and 16 record whether the error message is present or
     * empty.
     */
    public long mDirtyFlags;

    public final ConstraintLayout mboundView0;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        // Declares that the view in slot 1, the container, includes the header layout, whose
        // binding occupies slot 5. The report card is found by id in slot 6, for seven slots in
        // all.
        includedLayouts.setIncludes(1, new String[]{"list_item_lego_report_detail_header"}, new int[]{5}, new int[]{R.layout.list_item_lego_report_detail_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.report_block_card, 6);
    }

    public LegoReportBlockBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LegoReportBlockBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as the local field count reserves field 0 for the header, which onFieldChange
        // handles.
        super(bindingComponent, root, 1, (CardView) bindings[6], (ImageView) bindings[3], (IOTextView) bindings[4], (ReportBlockBinding16) bindings[5], (LinearLayout) bindings[1], (IRecyclerView) bindings[2]);
        this.mDirtyFlags = -1;
        this.imageView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        // Registers the included header binding as contained in this one, so the two are rebound
        // together.
        setContainedBinding(this.contentView);
        this.container.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (this.contentView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The header is invalidated too, so a full rebind of this card also refreshes the header's
        // contents.
        this.contentView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ReportBlockBinding16) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ReportBlockBinding16 header, int fieldId) {
        // Only field ID 0 from the header sets bit 1 and reports a change; other IDs are ignored.
        // Bit 1 is not in mask 6, so it leaves this card's own views untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setReport((LegoReportBlock) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setReport(LegoReportBlock LegoReportBlock) {
        this.mReport = LegoReportBlock;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LegoReportBlock report = this.mReport;
        String errorMessage = null;
        List<LegoReportBlockSubChoice> legoReportBlockSubChoiceList;
        Drawable drawable;
        if ((dirtyFlags & 6) != 0) {
            if (report != null) {
                legoReportBlockSubChoiceList = report.CHOICE_LIST;
                errorMessage = report.errorMessage;
            } else {
                legoReportBlockSubChoiceList = null;
            }
            // TextUtils.isEmpty treats null as empty, so a null report or a null errorMessage
            // gives the regular background, and setVisibleIfNotEmpty receives null.
            boolean isErrorEmpty = TextUtils.isEmpty(errorMessage);
            if ((dirtyFlags & 6) != 0) {
                if (isErrorEmpty) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // the card gets the error background only when there is an error message
            drawable = AppCompatResources.getDrawable(this.container.getContext(), isErrorEmpty ? R.drawable.bg_card_regular : R.drawable.bg_card_error);
        } else {
            legoReportBlockSubChoiceList = null;
            drawable = null;
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, errorMessage);
            TextViewBindingAdapter.setText(this.titleView, errorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, errorMessage);
            ViewBindingAdapter.setBackground(this.container, drawable);
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, legoReportBlockSubChoiceList);
        }
        // Runs outside the mask checks, so header changes marked only by bit 1 still reach the
        // included layout.
        executeBindingsOn(this.contentView);
    }
}
