package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.telnolor.adapter.ProductListAdapter;
import callback.ClickListeners;
import me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailViewModel;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;

/**
 * The sales brand detail (layout zz_fm_sales_brand_detail, FragmentIds.FM_SALES_BRAND_DETAIL), whose
 * binding had no implementation: the brand, its category and the day or week in the header with the
 * brand's sales (valueText) and the number of rows (amountText); the product type (labelText, a tap
 * asks for the type while the brand has product groups) and the stats toggle (descriptionText), whose
 * box (contentLayout) shows the six stats of the day or week; the paged rows handed to the list's
 * ProductListAdapter. Variable 54 is the view model.
 */
public class SalesBrandDetailBindingImpl extends SalesBrandDetailBinding implements ClickListeners.ClickHandler {

    // the view model's observed LiveData, in the order executeBindings reads them (local field ids)
    private static final int FIELD_COUNT = 15;

    private final LinearLayout rootLayout;
    private final View.OnClickListener typeClick;
    private final View.OnClickListener statsClick;

    // set bits: 0x1 a LiveData changed, 0x2 the view model, 0x4 invalidateAll
    private long dirtyFlags = -1L;

    public SalesBrandDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, null));
    }

    private SalesBrandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT,
                (AppBarLayout) bindings[1],
                (IOTextView) bindings[4],
                (IOTextView) bindings[5],
                (IOTextView) bindings[10],
                null,
                (IOTextView) bindings[8],
                (IOTextView) bindings[7],
                (IOTextView) bindings[9],
                (IOTextView) bindings[6],
                null,
                null,
                (ImageView) bindings[20],
                (LinearLayout) bindings[11],
                (IOTextView) bindings[12],
                (IOTextView) bindings[13],
                (IOTextView) bindings[14],
                (IOTextView) bindings[15],
                (IOTextView) bindings[16],
                (IOTextView) bindings[17],
                null,
                (IRecyclerView) bindings[19],
                null,
                null,
                (ConstraintLayout) bindings[3],
                null,
                (IOSubToolBarV2View) bindings[2],
                null,
                null,
                null,
                (FrameLayout) bindings[18]);
        rootLayout = (LinearLayout) bindings[0];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        typeClick = new ClickListeners(this, 1);
        statsClick = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            viewModel = (QuaveTraBrandDetailViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        QuaveTraBrandDetailViewModel viewModel = this.viewModel;
        boolean bound = viewModel != null;
        String brandName = (String) value(0, bound ? viewModel.getBrandName() : null);
        String categoryName = (String) value(1, bound ? viewModel.getCategoryName() : null);
        String highlightText = (String) value(2, bound ? viewModel.getHighlightText() : null);
        String totalSales = (String) value(3, bound ? viewModel.getTotalSales() : null);
        String totalCount = (String) value(4, bound ? viewModel.getTotalCount() : null);
        String productType = (String) value(5, bound ? viewModel.getProductTypeLive() : null);
        Boolean hasProductGroup = (Boolean) value(6, bound ? viewModel.getHasProductGroup() : null);
        Boolean filterExpanded = (Boolean) value(7, bound ? viewModel.getFilterExpanded() : null);
        String sales = (String) value(8, bound ? viewModel.getSalesText() : null);
        String collectWorkplaces = (String) value(9, bound ? viewModel.getCollectWorkplaceLive() : null);
        String zeroWorkplaces = (String) value(10, bound ? viewModel.getZeroWorkplaceLive() : null);
        String salesAverage = (String) value(11, bound ? viewModel.getSalesAvgLive() : null);
        String maxSales = (String) value(12, bound ? viewModel.getMaxSalesLive() : null);
        String minSales = (String) value(13, bound ? viewModel.getMinSalesLive() : null);
        // items is set when the view model restores its arguments, which the dialog does before
        // the first frame executes the bindings
        PagedList<Object> items = (PagedList<Object>) value(14, bound ? viewModel.items : null);

        toolBar.setTitle(brandName);
        TextViewBindingAdapter.setText(titleText, brandName);
        TextViewBindingAdapter.setText(subtitleText, categoryName);
        TextViewBindingAdapter.setText(dateText, highlightText);
        TextViewBindingAdapter.setText(valueText, totalSales);
        TextViewBindingAdapter.setText(amountText, totalCount);
        TextViewBindingAdapter.setText(labelText, getRoot().getContext().getString(
                G.PRODUCT_TYPE.GROUP.type.equals(productType) ? R.string.product_type_group : R.string.product_type_product));
        labelText.setEnabled(Boolean.TRUE.equals(hasProductGroup));
        contentLayout.setVisibility(Boolean.TRUE.equals(filterExpanded) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(firstText, sales);
        TextViewBindingAdapter.setText(secondText, collectWorkplaces);
        TextViewBindingAdapter.setText(thirdText, zeroWorkplaces);
        TextViewBindingAdapter.setText(fourthText, salesAverage);
        TextViewBindingAdapter.setText(fifthText, maxSales);
        TextViewBindingAdapter.setText(sixthText, minSales);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (items != null && adapter instanceof ProductListAdapter) {
            ((ProductListAdapter) adapter).submitList((PagedList) items);
        }
        if ((flags & 0x4L) != 0) {
            labelText.setOnClickListener(typeClick);
            descriptionText.setOnClickListener(statsClick);
        }
    }

    /** Observes the view model's LiveData as local field [id] and reads its value. */
    private Object value(int id, @Nullable LiveData<?> data) {
        updateLiveDataRegistration(id, data);
        return data == null ? null : data.getValue();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        QuaveTraBrandDetailViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1: viewModel.showProductList(); break;
            case 2: viewModel.toggleFilterExpanded(); break;
        }
    }
}
