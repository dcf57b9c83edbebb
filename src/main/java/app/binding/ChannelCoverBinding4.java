/*
 * Abstract data-binding base for the channel_cover layout. It holds final references to the
 * layout's views and exposes static inflate helpers that go through
 * ViewDataBinding.inflateInternal. It leaves setHandler to a concrete subclass, which binds the
 * ResultListener.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.chat.ui.ChannelCoverView;
import me.obteno.io.custom.view.IOTextView;

public abstract class ChannelCoverBinding4 extends ViewDataBinding {

    // Fields
    public final LinearLayout actionLayout;
    public final ChannelCoverView coverView;
    public final Switch enableSwitch;
    /**
     * Unlike the view fields, this is not final and the constructor does not set it, so it starts
     * as null.
     */
    public ResultListener handler;
    public final LinearLayout infoLayout;
    public final View footerView;
    public final LinearLayout rootLayout;
    public final IOTextView statusText;
    public final IOTextView subtitleText;
    public final IOTextView titleText;
    public final View divider;
    public final LinearLayout contentLayout;

    // Inflation
    public static ChannelCoverBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText){
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent,enableActionText, null);
    }
    public static ChannelCoverBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean enableActionText, Object className){
        // enableActionText is passed as inflateInternal's attach-to-parent flag, so true adds the
        // inflated channel_cover view to parent; className is passed as the binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.channel_cover, parent, enableActionText, className);
    }
    
    /**
     * The views arrive already resolved by a subclass, and this constructor only stores them;
     * layoutResource goes to ViewDataBinding as its count of observed local fields.
     */
    public ChannelCoverBinding4(
            Object binderOwner, 
            View view,
            int layoutResource, 
            LinearLayout rootLayout,
            ChannelCoverView coverView, 
            LinearLayout infoLayout, 
            IOTextView titleText, 
            LinearLayout contentLayout, 
            View divider, 
            LinearLayout actionLayout, 
            IOTextView subtitleText, 
            Switch enableSwitch, 
            IOTextView statusText, 
            View footerView
    ) {
        super(binderOwner, view, layoutResource);
        this.rootLayout = rootLayout;
        this.coverView = coverView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.actionLayout = actionLayout;
        this.subtitleText = subtitleText;
        this.enableSwitch = enableSwitch;
        this.statusText = statusText;
        this.footerView = footerView;
    }

    // Methods
    public abstract void setHandler(ResultListener handler);

}
