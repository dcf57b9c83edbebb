/*
 * Binds a card that shows a weekly schedule chart to a WorkHistoryStatusWeekly item. setItem
 * stores the item, sets bit 0x1 and requests a rebind, while bit 0x2 marks the first pass.
 * executeBindings reads the item's title and date and checks whether the date lies after the
 * current time. It writes the title into valueText and passes the check result to the titleText14
 * view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.view.View;

public class ScheduleChartBinding2 extends ScheduleBarChartBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    public static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(me.obteno.io.R.id.schedule_bar_chart, 3);
        viewsWithIds.put(me.obteno.io.R.id.chart_divider, 4);
        // The chart, the divider and the chart label are found by id into slots 3 to 5. The
        // remaining views, including the card at slot 0 and titleText14 at slot 2, come from
        // binding tags.
        viewsWithIds.put(me.obteno.io.R.id.chart_label, 5);
    }
    public long dirtyFlags = -1L;
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final me.obteno.io.custom.view.IOTextView titleText14;

    public ScheduleChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    public ScheduleChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.architecture.common.chart.ScheduleBarChart) bindings[3]
            , (android.view.View) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText14 = (me.obteno.io.custom.view.IOTextView) bindings[2];
        this.titleText14.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not OR-ed, so only the initial bit is set. The first pass
                // therefore refreshes both bound views whether or not an item exists.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only id accepted; any other id returns false and nothing is stored.
        if (25 == variableId) {
            setItem((app.chart.WorkHistoryStatusWeekly) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setItem(app.chart.WorkHistoryStatusWeekly Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.chart.WorkHistoryStatusWeekly item = this.item;
        android.text.Spanned itemTitle = null;
        boolean itemDateIsAfterNow = false;
        org.joda.time.DateTime itemDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle and itemDate null.
                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // isAfterNow compares against the clock at bind time, so the value does not follow
                // the passing of time; only a new setItem or invalidateAll recomputes it. For
                // example, a date one hour ahead yields true and stays shown that way after the
                // hour passes, until the next rebind.
                if (itemDate != null) {
                    // read item.date.afterNow
                    itemDateIsAfterNow = itemDate.isAfterNow();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no item or no date the flag is false, so titleText14 receives false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.titleText14, itemDateIsAfterNow);
            TextViewBindingAdapter.setText(this.valueText, itemTitle);
        }
    }
}
