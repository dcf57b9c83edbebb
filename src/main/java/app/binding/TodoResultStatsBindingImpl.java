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

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.todo.leader.TodoResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.cps.R;

/**
 * The leader's result screen of a to-do (layout fragment_todo_result, FragmentIds.TODO_RESULT):
 * the views by their ids, the work card as its own binding, and the view model's done and
 * confirmed rates and counts under the half circles. The fragment draws the circles, the tabs and
 * the charts, and puts the task list into the container. Written for the screen, whose binding
 * had no implementation.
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

    /** Whether the views wait for a pass of executeBindings (the view model or an observed text changed). */
    private boolean dirty = true;

    public TodoResultStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private TodoResultStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4,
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

    /** A change of one of the observed texts binds them again. */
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
        TextViewBindingAdapter.setText(this.completeRateText, completeRate == null ? null : completeRate.getValue());
        TextViewBindingAdapter.setText(this.completeCountText, completeCount == null ? null : completeCount.getValue());
        TextViewBindingAdapter.setText(this.confirmRateText, confirmRate == null ? null : confirmRate.getValue());
        TextViewBindingAdapter.setText(this.confirmCountText, confirmCount == null ? null : confirmCount.getValue());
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
