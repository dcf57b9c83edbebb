/*
 * Holds typed references to every view of the attendance trace layout and two bound variables: a
 * trace record and a click listener. Callers get an instance through either inflate overload. Both
 * reach inflateInternal with the attTrace layout, which builds the view tree and returns the
 * concrete binding that fills these final fields. The two setters are abstract, so how the
 * variables reach the views is decided by the class that implements them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.attendance.AttTraceData;

public abstract class AttTraceBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout layoutOne;
    @NonNull
    public final ConstraintLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView timeText;
    @NonNull
    public final IOTextView placeText;
    @NonNull
    public final IOTextView typeText;
    @NonNull
    public final IOTextView textOne;
    @NonNull
    public final IOTextView textTwo;
    @NonNull
    public final IOTextView textThree;
    @NonNull
    public final IOTextView textFour;
    @NonNull
    public final IOTextView textFive;
    @NonNull
    public final IOTextView textSix;

    /**
     * Variable holders for the layout; the abstract setters below are the entry points for
     * changing these values.
     */
    public View.OnClickListener mClickListener;
    public AttTraceData mTraceData;

    /**
     * Receives the views already located, in a fixed positional order, and stores each in its
     * matching final field. _localFieldCount goes to the base class, which sizes its table of
     * observed fields from it.
     */
    public AttTraceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              View divider, ConstraintLayout layoutOne, ConstraintLayout layoutTwo,
                              LinearLayout layoutThree, View dividerTop, View dividerBottom,
                              IOTextView titleText, IOTextView timeText, IOTextView placeText,
                              IOTextView typeText, IOTextView textOne, IOTextView textTwo,
                              IOTextView textThree, IOTextView textFour, IOTextView textFive,
                              IOTextView textSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.timeText = timeText;
        this.placeText = placeText;
        this.typeText = typeText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    /**
     * Overload for callers that have no binding component; it delegates to the four-argument
     * version.
     */
    @NonNull
    public static AttTraceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot) {
        // The default component is looked up and passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static AttTraceBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout resource is bound to this type. With attachToRoot
        // true, the inflated view is added to root; with false, root only supplies layout
        // parameters.
        return (AttTraceBinding) inflateInternal(inflater, R.layout.attTrace, root, attachToRoot, component);
    }

    public abstract void setTraceData(@Nullable AttTraceData traceData);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
