/*
 * Wraps the channel_cover layout: a ChannelCoverView, one AppCompatImageView and five
 * AppCompatTextViews, held as final fields with no variables. Instances come from the static
 * inflate methods, which pass the layout id to ViewDataBinding.inflateInternal and cast the
 * result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public abstract class ChannelCoverBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final me.obteno.io.architecture.chat.ui.ChannelCoverView channelCoverView;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView textView;
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    public final androidx.appcompat.widget.AppCompatTextView textView3;
    public final androidx.appcompat.widget.AppCompatTextView textView4;
    public final androidx.appcompat.widget.AppCompatTextView textView5;

    public ChannelCoverBinding(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.architecture.chat.ui.ChannelCoverView channelCoverView
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView textView
        , androidx.appcompat.widget.AppCompatTextView textView2
        , androidx.appcompat.widget.AppCompatTextView textView3
        , androidx.appcompat.widget.AppCompatTextView textView4
        , androidx.appcompat.widget.AppCompatTextView textView5
    ) {
        super(bindingComponent, root, localFieldCount);
        this.channelCoverView = channelCoverView;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * The default component fetched here is not used. This overload forwards null as the binding
     * component to the four-argument inflate.
     */
    public static ChannelCoverBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    

    /**
     * inflateInternal inflates R.layout.channel_cover, attaching it to root only when attachToRoot
     * is true, and returns its binding. The cast holds only if that layout's binding is a
     * ChannelCoverBinding; otherwise a ClassCastException is thrown.
     */
    public static ChannelCoverBinding inflate(LayoutInflater inflater,ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        return (ChannelCoverBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.channel_cover,
            root, attachToRoot, bindingComponent);
    }

}
