/*
 * Wraps the progress_timeline layout: an image, a divider, nine IOTextViews and four
 * IOProgressVerticalLine views. Two variables, a FloatStatsSection item and a ResultListener, are
 * set through abstract setters that a subclass must implement. The static inflate methods create
 * the binding through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public abstract class ProgressTimelineBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView imageView;
    public final View dividerView;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final me.obteno.io.custom.view.IOTextView textView5;
    public final me.obteno.io.custom.view.IOTextView textView6;
    public final me.obteno.io.custom.view.IOTextView textView7;
    public final me.obteno.io.custom.view.IOTextView textView8;
    public final me.obteno.io.custom.view.IOTextView textView9;
    /**
     * The four progress lines are separate fields rather than an array, so code that walks through
     * them must name each one.
     */
    public final me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine;
    public final me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine2;
    public final me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine3;
    public final me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine4;
    // variables
    public app.data.state.FloatStatsSection item;
    public app.callbacks.ResultListener itemState;

    /**
     * The fifteen views are stored in argument order. With nine IOTextViews in a row, that order
     * is the only thing tying textView through textView9 to their places in the layout.
     */
    public ProgressTimelineBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , View dividerView
        , me.obteno.io.custom.view.IOTextView textView
        , me.obteno.io.custom.view.IOTextView textView2
        , me.obteno.io.custom.view.IOTextView textView3
        , me.obteno.io.custom.view.IOTextView textView4
        , me.obteno.io.custom.view.IOTextView textView5
        , me.obteno.io.custom.view.IOTextView textView6
        , me.obteno.io.custom.view.IOTextView textView7
        , me.obteno.io.custom.view.IOTextView textView8
        , me.obteno.io.custom.view.IOTextView textView9
        , me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine
        , me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine2
        , me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine3
        , me.obteno.io.architecture.common.view.IOProgressVerticalLine progressLine4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.progressLine = progressLine;
        this.progressLine2 = progressLine2;
        this.progressLine3 = progressLine3;
        this.progressLine4 = progressLine4;
    }
    // abstract setters
    public abstract void setItem( app.data.state.FloatStatsSection item);
    /**
     * Sets the ResultListener held in the itemState field. As with setItem, whether the setter
     * also requests a rebind is left to the implementing subclass.
     */
    public abstract void setState( app.callbacks.ResultListener itemState);

    public static ProgressTimelineBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and passed on.
        Object component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    

    /**
     * Inflates R.layout.progress_timeline, attaching it to root only when attachToRoot is true,
     * then casts the result to this binding. When attachToRoot is false, root only supplies the
     * layout parameters.
     */
    public static ProgressTimelineBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        return (ProgressTimelineBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.progress_timeline,
            root, attachToRoot, bindingComponent);
    }

}
