package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * Holds the views of the place-result screen's Wi-Fi card (the sixth include of
 * ApprovalPlaceResultBinding2, view_approval_place_wifi): the title the dialog writes the count
 * into, the subtitle, and the container it fills with one row per access point. The constructor
 * only stores the views it is given.
 */
public abstract class SimpleItemBinding3 extends ViewDataBinding {
    public final IOTextView subtitleView;
    public final LinearLayout containerView;
    public final IOTextView titleView;

    public SimpleItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, IOTextView subtitleView, LinearLayout containerView, IOTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.containerView = containerView;
        this.titleView = titleView;
    }
}
