package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.custom.view.ChipItem;
import me.obteno.io.custom.view.ChipLayoutKtKt;
import me.obteno.io.custom.view.IOChipLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.cps.R;

/**
 * The leader's result screen of a to-do (layout fragment_todo_result, FragmentIds.TODO_RESULT):
 * the views by their ids, the work card as its own binding, and the view model's done and
 * confirmed rates and counts under the half circles, the chips of the statistics (the view model's
 * chip list and chip listener), the results-by-question button (showResultByQuestion) and the map
 * button (selectWorkplaceStatistics). The fragment draws the circles, the tabs and the charts, and
 * puts the task list into the container. Written for the screen, whose binding had no
 * implementation.
 */
public class TodoResultStatsBindingImpl extends TodoResultStatsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.todoCard, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.contentLayout, 9);
        sViewsWithIds.put(R.id.rateProgress, 10);
        sViewsWithIds.put(R.id.countProgress, 11);
        sViewsWithIds.put(R.id.rateChart, 12);
        sViewsWithIds.put(R.id.countChart, 13);
    }

    public final IOTextView completeRateText;
    public final IOTextView completeCountText;
    public final IOTextView confirmRateText;
    public final IOTextView confirmCountText;
    public final IOChipLayout chipLayout;
    public final IOTextView questionButton;
    public final IOTextView mapButton;

    /** Whether the views wait for a pass of executeBindings (the view model or an observed value changed). */
    private boolean dirty = true;

    public TodoResultStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private TodoResultStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (AppBarLayout) bindings[5],
                (IOSubToolBarV2View) bindings[6],
                new TodoResultCardBindingImpl(bindingComponent, (View) bindings[7]),
                (TabLayout) bindings[8],
                (ConstraintLayout) bindings[9],
                (IOProgressHalfCircle) bindings[10],
                (IOProgressHalfCircle) bindings[11],
                (BarChart) bindings[12],
                (BarChart) bindings[13]);
        this.completeRateText = (IOTextView) bindings[1];
        this.completeRateText.setTag(null);
        this.completeCountText = (IOTextView) bindings[2];
        this.completeCountText.setTag(null);
        this.confirmRateText = (IOTextView) bindings[3];
        this.confirmRateText.setTag(null);
        this.confirmCountText = (IOTextView) bindings[4];
        this.confirmCountText.setTag(null);
        this.chipLayout = (IOChipLayout) bindings[14];
        this.chipLayout.setTag(null);
        this.questionButton = (IOTextView) bindings[15];
        this.questionButton.setTag(null);
        this.mapButton = (IOTextView) bindings[16];
        this.mapButton.setTag(null);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.todoCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            this.mViewModel = (TodoResultViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }

    /** A change of one of the observed texts or of the chip list binds them again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        TodoResultViewModel viewModel = this.mViewModel;
        LiveData<String> completeRate = viewModel == null ? null : viewModel.getCompleteRateTextLive();
        LiveData<String> completeCount = viewModel == null ? null : viewModel.getCompleteCountTextLive();
        LiveData<String> confirmRate = viewModel == null ? null : viewModel.getConfirmRateTextLive();
        LiveData<String> confirmCount = viewModel == null ? null : viewModel.getConfirmCountTextLive();
        updateLiveDataRegistration(0, completeRate);
        updateLiveDataRegistration(1, completeCount);
        updateLiveDataRegistration(2, confirmRate);
        updateLiveDataRegistration(3, confirmCount);
        LiveData<ArrayList<ChipItem>> chips = viewModel == null ? null : viewModel.getChipsListLive();
        updateLiveDataRegistration(4, chips);
        TextViewBindingAdapter.setText(this.completeRateText, completeRate == null ? null : completeRate.getValue());
        TextViewBindingAdapter.setText(this.completeCountText, completeCount == null ? null : completeCount.getValue());
        TextViewBindingAdapter.setText(this.confirmRateText, confirmRate == null ? null : confirmRate.getValue());
        TextViewBindingAdapter.setText(this.confirmCountText, confirmCount == null ? null : confirmCount.getValue());
        if (chips != null && chips.getValue() != null) {
            ChipLayoutKtKt.bindChips(this.chipLayout, chips.getValue());
        }
        if (viewModel != null) {
            this.questionButton.setOnClickListener(v -> viewModel.showResultByQuestion());
            ViewBindingAdaptersKt.setDebouncedClickListener(this.mapButton, v -> viewModel.selectWorkplaceStatistics());
            final Function2<ChipItem, Integer, Integer> chipListener = viewModel.getChipListener();
            // The layout reports (tapped index, previously selected index or -1) after it has
            // marked the tapped chip selected; the view model's listener loads only for a chip not
            // yet selected, so a newly tapped chip is handed over unmarked, with the previous index.
            ChipLayoutKtKt.bindCallBack(this.chipLayout, (index, previous) -> {
                List<ChipItem> items = viewModel.getChipsListLive().getValue();
                if (items != null && index >= 0 && index < items.size()) {
                    ChipItem chip = items.get(index);
                    if (!index.equals(previous)) {
                        chip.setSelected(false);
                    }
                    chipListener.invoke(chip, previous >= 0 ? previous : null);
                }
                return Unit.INSTANCE;
            });
        }
        executeBindingsOn(this.todoCard);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) {
                return true;
            }
        }
        return this.todoCard.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        this.todoCard.invalidateAll();
        requestRebind();
    }
}
