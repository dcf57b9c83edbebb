/*
 * Binds a card that holds a rounded bar chart and a text label to a WorkHistoryStatusMonthly
 * model, and the model's title is the only value it shows. setChartModel or invalidateAll sets a
 * dirty bit and asks for a rebind. executeBindings then copies the title into the label.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chart.WorkHistoryStatusMonthly;

public class BarChartBinding3 extends BarChartBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chart is found by id, in slot 2; the card in slot 0 and the label in slot 1 are
        // not in this table.
        int curId = R.id.barChart;
        sViewsWithIds.put(curId, 2);
    }
    // views
    public final CardView cardView;

    // 0x1: chart model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;

    public BarChartBinding3(DataBindingComponent bindingComponent, View root) {
        // The array size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BarChartBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The chart is handed to the parent but is never updated in this class; only the label
        // receives model data.
        super(bindingComponent, root, 0
        , (me.obteno.io.architecture.common.chart.RoundedBarChart) bindings[2]
        , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
            this.cardView = (androidx.cardview.widget.CardView) bindings[0];
            this.cardView.setTag(null);
            this.label.setTag(null);
    
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 marks a full rebind, and because 0x2 & 0x3 is non-zero, the next pass
                // refreshes the label.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 25 is this layout's id for the chart model; any other id returns false.
            if (25 == variableId) {
                setChartModel((WorkHistoryStatusMonthly) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setChartModel(WorkHistoryStatusMonthly ChartModel) {
        // The model is stored in mStatus, which is the field executeBindings reads.
        this.mStatus = ChartModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a change made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WorkHistoryStatusMonthly model = mStatus;
        Spanned chartModelGetTitle = null;

        // With a null model the title stays null, and the label adapter is then called with null
        // instead of keeping the earlier text.
        if ((dirtyFlags & 0x3L) != 0) {
                if(model != null) {
                    chartModelGetTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.label, chartModelGetTitle);
        }
    }
}
