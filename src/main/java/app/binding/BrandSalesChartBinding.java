/*
 * Concrete binding for a sales chart card. It finds nine views through mapBindings, passes seven
 * of them to RoundedChartBinding and keeps the card and root layout itself. A bit mask records
 * which inputs changed: 0x1 brand, 0x2 sales category, 0x4 chart callback, 0x8 full refresh.
 * Setters store a value, set its bit and request a rebind; executeBindings takes and clears the
 * mask under the lock, writes the category name into titleView and, on a full refresh, attaches
 * the click listener to rootLayout. A click hands the current category and brand to the chart
 * callback, so brand and the callback are used only at click time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;
import me.obteno.io.shared.fm.SalesCategoryData;

public class BrandSalesChartBinding extends RoundedChartBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 3 to 8 of the bindings array; slots 0 to 2 are not listed, so
     * mapBindings fills them from the views' binding tags, which the constructor then clears with
     * setTag(null).
     */
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.chartId, 3);
        viewsWithIds.put(R.id.brandTextId, 4);
        viewsWithIds.put(R.id.iconId, 5);
        viewsWithIds.put(R.id.valueTextId, 6);
        viewsWithIds.put(R.id.dividerId, 7);
        viewsWithIds.put(R.id.summaryTextId, 8);
    }

    // views
    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener clickListener;

    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x8
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    public BrandSalesChartBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, one slot for each index from 0 to 8 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    public BrandSalesChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slots 2 and 3 first,
        // then 4, 7, 5, 8 and 6, which are the ids brandTextId, dividerId, iconId, summaryTextId
        // and valueTextId.
        super(bindingComponent, root, 0,
                (IOTextView) bindings[2], (RoundedBarChart) bindings[3],
                (IOTextView) bindings[4], (View) bindings[7],
                (ImageView) bindings[5], (IOTextView) bindings[8],
                (IOTextView) bindings[6]);

        this.titleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        // Tags the root with this binding so the data binding library can later find the binding
        // from the view.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Sets the full-refresh bit, so the first executeBindings fills the title and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3, 25 and 27 are the same values each setter passes to notifyPropertyChanged. Any
        // other id returns false, so the caller knows the variable was not taken.
        if (3 == variableId) {
            this.setBrand((BrandData) variable);
            return true;
        } else if (25 == variableId) {
            this.setSalesCategory((SalesCategoryData) variable);
            return true;
        } else if (27 == variableId) {
            this.setChartCallback((Function2) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setBrand(BrandData Brand) {
        this.brand = Brand;
        // Setting the bit under the lock keeps it from being lost while executeBindings swaps the
        // mask to zero.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Bit 0x1 is outside both tests in executeBindings, so this rebind changes no view; the
        // new brand matters only for the next click.
        super.requestRebind();
    }
    @Override
    public void setSalesCategory(SalesCategoryData SalesCategory) {
        this.salesCategory = SalesCategory;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setChartCallback(Function2 ChartCallback) {
        this.chartCallback = ChartCallback;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        // As with brand, bit 0x4 touches no view; only onClick reads the callback.
        super.requestRebind();
    }

    @Override
    public final void onClick(int flag, View item) {
        // localize variables for thread safety
        BrandData brand = this.brand;
        SalesCategoryData salesCategory = this.salesCategory;
        Function2 chartCallback = this.chartCallback;


        if (chartCallback != null) {
            Unit result = (Unit) chartCallback.invoke(salesCategory, brand);
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset happen together under the lock, so a setter called during a bind sets
        // a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        SalesCategoryData salesCategory = this.salesCategory;
        // salesCategory.CATEGORY_NAME
        String salesCategoryCATEGORYNAME = null;
        // 0xa is 0x2 | 0x8, so the title updates when the category changed or on a full refresh.
        // Example: after setBrand alone the mask is 0x1, and 0x1 & 0xa is 0, so the title is left
        // as it was.
        long dirtyFlagsAndLiveData = dirtyFlags & 0xa;


        if (dirtyFlagsAndLiveData != 0) {
            // read salesCategory != null ? salesCategory.CATEGORY_NAME : null
            salesCategoryCATEGORYNAME = ((salesCategory) != (null)) ? (salesCategory.getCATEGORY_NAME()) : (null);


            TextViewBindingAdapter.setText(this.titleView, salesCategoryCATEGORYNAME);
        }
        // The listener is attached only on a full refresh, because clickListener never changes
        // after construction.
        if ((dirtyFlags & 0x8) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the mask, including right after construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending single bits are dropped; 0x8 alone already
            // rebinds both the title and the listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
