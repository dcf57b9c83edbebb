package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;

import callback.ClickListeners;
import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductTrendViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;

/**
 * The sales product trend page (layout fragment_quave_tra_product_trend,
 * FragmentIds.FM_SALES_PRODUCT_TREND), whose binding had no implementation. Written after its
 * neighbour QuaveTraProductGroupTrendBinding, the product group's trend page: the product's name,
 * the period's total, the period and day labels with the previous / next arrows (enabled as the view
 * model allows), the expand check box and the refresh icon. The chart, legend and footer are filled
 * by QuaveTraProductTrendFragment itself.
 */
public class SalesProductTrendBindingImpl extends SalesProductTrendBinding implements ClickListeners.ClickHandler {

    // the view model's observed LiveData, in this order (local field ids 0 to 7)
    private static final int FIELD_COUNT = 8;

    private final LinearLayout rootLayout;
    private final View.OnClickListener refreshClick;
    private final View.OnClickListener periodClick;
    private final View.OnClickListener dateClick;
    private final View.OnClickListener previousClick;
    private final View.OnClickListener nextClick;
    private final View.OnClickListener toggleClick;

    // set bits: 0x1 a LiveData changed, 0x2 the view model, 0x4 invalidateAll
    private long dirtyFlags = -1L;

    public SalesProductTrendBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, null));
    }

    private SalesProductTrendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT,
                (IOTextView) bindings[2],
                (ConstraintLayout) bindings[3],
                (IOTextView) bindings[4],
                (ConstraintLayout) bindings[10],
                (LinearLayout) bindings[11],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[12],
                (LineChart) bindings[13],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (IOTextView) bindings[6],
                (IOTextView) bindings[8],
                (IOTextView) bindings[14],
                (IOCheckBox) bindings[15],
                (IOSubToolBarV2View) bindings[1],
                (ConstraintLayout) bindings[16],
                (LinearLayout) bindings[17]);
        rootLayout = (LinearLayout) bindings[0];
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        refreshClick = new ClickListeners(this, 1);
        periodClick = new ClickListeners(this, 2);
        dateClick = new ClickListeners(this, 3);
        previousClick = new ClickListeners(this, 4);
        nextClick = new ClickListeners(this, 5);
        toggleClick = new ClickListeners(this, 6);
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
            mViewModel = (QuaveTraProductTrendViewModel) variable;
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
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        QuaveTraProductTrendViewModel viewModel = mViewModel;
        ProductData product = (ProductData) value(0, viewModel == null ? null : viewModel.getProductData());
        String total = (String) value(1, viewModel == null ? null : viewModel.getSummaryValue());
        String periodLabel = (String) value(2, viewModel == null ? null : viewModel.getPeriodLabel());
        String dateText = (String) value(3, viewModel == null ? null : viewModel.getSelectedDateText());
        String dateLabel = (String) value(4, viewModel == null ? null : viewModel.getDateLabelLive());
        Boolean hasPrevious = (Boolean) value(5, viewModel == null ? null : viewModel.getHasPreviousPeriod());
        Boolean hasNext = (Boolean) value(6, viewModel == null ? null : viewModel.getHasNextPeriod());
        Boolean expanded = (Boolean) value(7, viewModel == null ? null : viewModel.getToggleFlag());

        TextViewBindingAdapter.setText(titleText, product == null ? null : product.PRODUCT_NAME);
        TextViewBindingAdapter.setText(valueText, total);
        TextViewBindingAdapter.setText(labelOne, periodLabel);
        TextViewBindingAdapter.setText(labelTwo, dateText);
        TextViewBindingAdapter.setText(labelThree, dateLabel);
        iconTwo.setEnabled(Boolean.TRUE.equals(hasPrevious));
        iconThree.setEnabled(Boolean.TRUE.equals(hasNext));
        ViewBindingAdaptersKt.setCheckBoxChecked(filterCheckBox, Boolean.TRUE.equals(expanded));
        if ((flags & 0x4L) != 0) {
            iconOne.setOnClickListener(refreshClick);
            labelOne.setOnClickListener(periodClick);
            labelTwo.setOnClickListener(dateClick);
            iconTwo.setOnClickListener(previousClick);
            iconThree.setOnClickListener(nextClick);
            filterCheckBox.setOnClickListener(toggleClick);
        }
    }

    /** Observes the view model's LiveData as local field [id] and reads its value. */
    private Object value(int id, @Nullable LiveData<?> data) {
        updateLiveDataRegistration(id, data);
        return data == null ? null : data.getValue();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        QuaveTraProductTrendViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1: viewModel.refresh(); break;
            case 2: viewModel.emitPeriodEvent(); break;
            case 3: viewModel.updateDateEvent(); break;
            case 4: viewModel.moveToPreviousPeriod(); break;
            case 5: viewModel.moveToNextPeriod(); break;
            case 6: viewModel.toggleFlagAndEmit(); break;
        }
    }
}
