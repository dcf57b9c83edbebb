/*
 * Declares the abstract binding for the leader card layout, which holds its card, image, title and
 * subtitle views and is inflated through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class LeaderCardBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    public final IOTextView subtitleText;
    public final IOTextView titleText;

    /**
     * titleText comes before subtitleText in the arguments, the reverse of the field order.
     */
    public LeaderCardBinding(Object bindingComponent, View view, int localFieldCount,CardView card,ImageView image,IOTextView titleText,IOTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static LeaderCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The return value of getDefaultComponent is discarded and a null component is passed on.
        // inflateInternal inflates R.layout.leader_card and casts the binding to this type.
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    public static LeaderCardBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LeaderCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.leader_card, root, attachToRoot, bindingComponent);
    }
}
