/*
 * Binds a weekly work-history summary's title onto a card layout that also holds a line chart,
 * using a small dirty mask. Bit 0 (0x1) marks a new summary and bit 2 (0x4) a full invalidation.
 * setSummary and invalidateAll set bits and request a rebind. executeBindings takes and clears the
 * mask under the object's lock and writes the title only when either bit is set. Nothing is
 * registered for observation, so the title changes only through setSummary.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

public class WorkHistoryBinding extends WorkHistoryChartBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the chart is placed by id, in slot 2 of the three-slot bindings array; the card and
        // the title occupy slots 0 and 1.
        sViewsWithIds.put(R.id.charts, 2);
    }
    public final CardView cardView;

    public WorkHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public WorkHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 25 takes the summary and id 54 the view model; any other id returns false.
        switch (variableId) {
            case 25 :
                setSummary((app.chart.WorkHistoryStatusWeekly) variable);
                return true;
            case 54 :
                setViewModel((me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel) variable);
                return true;
        }
        return false;
    }

    public void setSummary(app.chart.WorkHistoryStatusWeekly Summary) {
        this.weeklyStatus = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setViewModel(me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Spanned mTitle = null;
        app.chart.WorkHistoryStatusWeekly m = weeklyStatus;

        // 0x5 is bits 0 and 2, so a new summary or a full invalidation rereads the title. A null
        // summary leaves the title null, and titleText then gets null text.
        if ((dirtyFlags & 0x5L) != 0) {


                if (m != null) {
                    // read Summary.title
                    mTitle = m.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
