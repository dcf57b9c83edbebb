/*
 * Binds a sales category chart card. The SalesCategoryData's category name fills the title text,
 * and a tap on the content layout sends that data to a ResultListener. Both setters set a bit in
 * dirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates views by mask. The chart, image and caption views get no values in executeBindings.
 * Nothing is observed, so onFieldChange returns false for every call.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.shared.fm.SalesCategoryData;
import app.callbacks.ResultListener;

public class SalesCategoryChartBinding2 extends SalesCategoryChartBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Six untagged views with ids fill binding indices 3 to 8.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sales_bar_chart, 3);
        viewIds.put(R.id.sales_chart_text, 4);
        viewIds.put(R.id.sales_chart_image, 5);
        viewIds.put(R.id.sales_chart_label, 6);
        viewIds.put(R.id.sales_chart_view, 7);
        viewIds.put(R.id.sales_chart_caption, 8);
    }
    /**
     * Bits: 0x1 salesData, 0x2 viewModel, 0x4 invalidateAll. 0x2 is in no mask, since the listener
     * is read at tap time.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View.OnClickListener clickListener;

    public SalesCategoryChartBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine entries: indices 0 to 2 come from tagged views and 3 to 8 from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
                includes, viewIds));
    }
    public SalesCategoryChartBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots; each indexed view is cast to the type the parent expects.
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.architecture.common.chart.RoundedBarChart) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
        );
        this.titleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this,1);
        // The first pass carries 0x4, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 27 select salesData and viewModel; other ids return false.
        if (25 == variableId) {
            setSalesData((SalesCategoryData) variable);
        }
        else if (27 == variableId) {
            setViewModel((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSalesData(@Nullable SalesCategoryData SalesData) {
        this.salesData = SalesData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Sends the salesData current at tap time, null included; with no viewModel the tap is
     * ignored.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // salesData
        SalesCategoryData salesData = this.salesData;
        // viewModel != null
        boolean callbackJavaLangObjectNull = false;
        // viewModel
        ResultListener viewModel = this.viewModel;

        callbackJavaLangObjectNull = (viewModel) != (null);
        if (callbackJavaLangObjectNull) {
            viewModel.onResult(salesData);
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot-and-clear under the lock, so bits set during binding trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        java.lang.String salesDataCATEGORY_NAME = null;
        me.obteno.io.shared.fm.SalesCategoryData salesData = this.salesData;

        // 0x5 means the data changed or a full invalidate happened. A null salesData leaves the
        // name null, which clears the title.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (salesData != null) {
                        // read salesData.CATEGORY_NAME
                        salesDataCATEGORY_NAME = salesData.getCATEGORY_NAME();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, salesDataCATEGORY_NAME);
        }
        // A plain click listener, not the debounced one, set on each pass carrying 0x4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentLayout.setOnClickListener(clickListener);
        }
    }

}
