/*
 * Binds a LegoReportBlock to a report detail card that embeds an included header binding.
 * setReport stores the block and sets bit 0x2. executeBindings shows the block's errorMessage in
 * the title and icon only when it is not empty, and uses the same test to choose a normal or error
 * background for the container. It then always runs the header's pending bindings. Because the
 * header is registered as a contained binding, its own changes set bit 0x1 and schedule a rebind
 * here. Lifecycle owner, invalidation and the pending check are all forwarded to the header.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.resources2.ResourceIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportDetailBinding4 extends BaseLegoReportDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(1, new String[] { "list_item_lego_report_detail_header" }, new int[] { 4 }, new int[] { R.layout.list_item_lego_report_detail_header });
        // The include table above places list_item_lego_report_detail_header inside the view at
        // slot 1 and stores it at slot 4 of the seven-slot array; imgIcon and titleText are found
        // by id at slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        ((SparseIntArray)LegoReportDetailBinding4.sViewsWithIds).put(R.id.imgIcon, 5);
        ((SparseIntArray)LegoReportDetailBinding4.sViewsWithIds).put(R.id.titleText, 6);
    }

    public LegoReportDetailBinding4(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, LegoReportDetailBinding4.sIncludes, LegoReportDetailBinding4.sViewsWithIds));
    }

    public LegoReportDetailBinding4(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The 1 is the number of observed local fields, which the contained header uses as field
        // id 0.
        super(bindingComponent, view, 1, (CardView)array[5], (ImageView)array[2], (IOTextView)array[3], (ReportBlockBinding16)array[4], (LinearLayout)array[1], (IRecyclerView)array[6]);
        this.imageView.setTag((Object)null);
        this.titleText.setTag((Object)null);
        // Registers the header as local field 0; that is how its changes reach onFieldChange with
        // n equal to 0.
        this.setContainedBinding(this.headerView);
        this.container.setTag((Object)null);
        (this.rootLayout = (ConstraintLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onHeaderChanged(final ReportBlockBinding16 reportDetailHeaderBinding, final int n) {
        // Only a whole-header change (id 0) sets bit 0x1; other change ids are ignored.
        // executeBindings does not mask that bit, but it still causes the rebind that ends in
        // executeBindingsOn.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onHeaderChanged((ReportBlockBinding16)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (25 == n) {
            setReport((LegoReportBlock) o);
            return true;
        }
        return false;
    }

    @Override
    public void setReport(final LegoReportBlock report) {
        this.mReport = report;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LegoReportBlock report = this.mReport;
        // Mask 0x6 covers a new report (0x2) and a full invalidate (0x4), but not a header change
        // (0x1).
        final long n = 0x6L & dirtyFlags;
        String errorMessage = null;
        Drawable b;
        if (n != 0x0L) {
            if (report != null) {
                errorMessage = report.errorMessage;
            }
            final boolean empty = TextUtils.isEmpty((CharSequence)errorMessage);
            if (n != 0x0L) {
                dirtyFlags |= empty ? 16L : 8L;
            }
            final Context context;
            final int n3;
            // Worked case: a null report, or an errorMessage that is null or empty, gives the
            // plain background; any message text gives the error background.
            if (empty) {
                context = this.container.getContext();
                n3 = R.drawable.bg_lego_report_detail;
            }
            else {
                context = this.container.getContext();
                n3 = R.drawable.bg_lego_report_detail_error;
            }
            b = AppCompatResources.getDrawable(context, n3);
        }
        else {
            b = null;
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            // Icon and title are driven by the same message, so they appear and disappear
            // together.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, errorMessage);
            TextViewBindingAdapter.setText(this.titleText, errorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleText, errorMessage);
            ViewBindingAdapter.setBackground(this.container, b);
        }
        // This runs even when only the header bit was set, so header updates land in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the header alone is enough to return true.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The header is invalidated as well, so the next pass rebinds it fully and not just this
        // card.
        this.headerView.invalidateAll();
        this.requestRebind();
    }
}
