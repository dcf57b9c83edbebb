/*
 * Holds an avatar image and two text views for one contact channel row, with the
 * ChatManagerChannelWidget they show kept in mChannel. inflate builds them from
 * R.layout.contact_channel, and setChannel, left abstract, takes the value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ContactChannelBinding extends ViewDataBinding {

    // views
    public final ImageView avatarView;
    public final IOTextView nameView;
    public final IOTextView descriptionView;
    // variables
    public me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget mChannel;


    /**
     * Stores the three views a subclass resolved; nothing here reads them.
     */
    public ContactChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView
        , IOTextView nameView
        , IOTextView descriptionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
    }

    public abstract void setChannel(me.obteno.io.architecture.widget.contact.ChatManagerChannelWidget Channel);

    /**
     * Forwards to the four-argument form with a null binding component.
     */
    public static ContactChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ContactChannelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The cast holds only when the inflated layout's binding class extends this one; otherwise
        // it throws ClassCastException.
        return (ContactChannelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contact_channel, root, attachToRoot, bindingComponent);
    }
}
