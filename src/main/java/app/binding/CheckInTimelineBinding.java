/*
 * Declares the binding contract for the check_in_timeline layout: a subclass supplies the two line
 * views, the dot and the three text views, and receives the timeline widget through
 * setCheckInTimeline. Both inflate overloads end in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class CheckInTimelineBinding extends ViewDataBinding {
    public final View startLine;
    public final View endLine;
    public final View dot;
    public final IOTextView timeText;
    public final IOTextView statusText;
    public final IOTextView dateText;

    /**
     * Null until a value is set; setCheckInTimeline is abstract, so how the widget reaches the
     * views is decided in the subclass.
     */
    public CheckInTimelineWidget checkInTimeline;

    public CheckInTimelineBinding(Object bindingComponent, View root, int localFieldCount, View startLine, View endLine, View dot, IOTextView timeText, IOTextView statusText, IOTextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.startLine = startLine;
        this.endLine = endLine;
        this.dot = dot;
        this.timeText = timeText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    public abstract void setCheckInTimeline(CheckInTimelineWidget checkInTimeline);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates with a null binding component.
     */
    public static CheckInTimelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires check_in_timeline to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static CheckInTimelineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CheckInTimelineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.check_in_timeline, root, attachToRoot, bindingComponent);
    }
}
