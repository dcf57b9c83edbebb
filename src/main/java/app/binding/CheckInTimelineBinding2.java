/*
 * Binds a CheckInTimelineWidget to a timeline row. setCheckInTimeline stores the widget, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later copies the widget's reason, time,
 * in/out type and two visibility flags onto the views. mDirtyFlags is shared between those calls
 * and is guarded by synchronized(this). Bit 0x2, set by invalidateAll from the constructor, makes
 * the first pass update every view even before any widget is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public class CheckInTimelineBinding2 extends CheckInTimelineBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    public static final IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds;

    static {
        // These two views are located by id rather than by binding tag, and land in slots 6 and 7
        // of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider_view, 6);
        viewsWithIds.put(R.id.line_view, 7);
    }

    public final WidgetLayout widget;

    public final View timelineLine;

    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public CheckInTimelineBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array: slots 0 to 5 hold tagged views and slots 6 and 7
        // hold the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public CheckInTimelineBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 7, 4, 3, 2 and 5 in that order. Slot 0 (the
        // WidgetLayout root) and slot 1 (the line view) are kept in this class's own fields.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (View) bindings[7]
            , (View) bindings[4]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[5]
            );
        // The binding tags were only needed by mapBindings to find the views, so they are cleared
        // here.
        this.dot.setTag(null);
        this.widget = (WidgetLayout) bindings[0];
        this.widget.setTag(null);
        this.timelineLine = (View) bindings[1];
        this.timelineLine.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        // Associates this binding with the root view so that binding lookups from the view find
        // it.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so the constructor's -1 is replaced by the single
            // invalidate-all bit. Because 2 & 0x3 is non-zero, executeBindings still refreshes
            // every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the id that setCheckInTimeline also notifies (55) is accepted. Any other id returns
        // false, which tells the caller the variable is not part of this layout.
        if (55 == variableId) {
            setCheckInTimeline((CheckInTimelineWidget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckInTimeline(CheckInTimelineWidget CheckInTimeline) {
        this.checkInTimeline = CheckInTimeline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock. A setter that runs during the
            // bind therefore sets fresh bits and schedules another pass, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // checkInTimeline.getReason()
        String checkInTimelineGetReason = null;
        // checkInTimeline.getTime()
        String checkInTimelineGetTime = null;
        // checkInTimeline
        CheckInTimelineWidget checkInTimeline = this.checkInTimeline;
        // checkInTimeline.getInoutType()
        String checkInTimelineGetInoutType = null;
        // checkInTimeline.getVisibleReason()
        boolean checkInTimelineGetVisibleReason = false;
        // checkInTimeline.getVisibleLine()
        boolean checkInTimelineGetVisibleLine = false;

        // Mask 0x3 covers both the widget bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {




                // With a null widget the locals keep their defaults, so the views receive null
                // text and false flags.
                if (checkInTimeline != null) {
                    // read checkInTimeline.getReason()
                    checkInTimelineGetReason = checkInTimeline.getReason();
                    // read checkInTimeline.getTime()
                    checkInTimelineGetTime = checkInTimeline.getTime();
                    // read checkInTimeline.getInoutType()
                    checkInTimelineGetInoutType = checkInTimeline.getInoutType();
                    // read checkInTimeline.getVisibleReason()
                    checkInTimelineGetVisibleReason = checkInTimeline.getVisibleReason();
                    // read checkInTimeline.getVisibleLine()
                    checkInTimelineGetVisibleLine = checkInTimeline.getVisibleLine();
                }
        }
        // This uses the same mask as the read block, so views are written exactly when their
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The dot and the timeline line both follow getVisibleLine. The whole widget, even
            // when null, goes to the root layout.
            ViewBindingAdaptersKt.setVisibleOrGone(this.dot, checkInTimelineGetVisibleLine);
            ViewBindingAdaptersKt.setLayoutWidget(this.widget, checkInTimeline);
            ViewBindingAdaptersKt.setVisibleOrGone(this.timelineLine, checkInTimelineGetVisibleLine);
            // timeText shows the reason and is shown or hidden by getVisibleReason; statusText
            // shows the time and dateText shows the in/out type.
            TextViewBindingAdapter.setText(this.timeText, checkInTimelineGetReason);
            ViewBindingAdaptersKt.setVisibleOrGone(this.timeText, checkInTimelineGetVisibleReason);
            TextViewBindingAdapter.setText(this.statusText, checkInTimelineGetTime);
            TextViewBindingAdapter.setText(this.dateText, checkInTimelineGetInoutType);
        }
    }
}
