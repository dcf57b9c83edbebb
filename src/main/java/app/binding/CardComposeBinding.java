/*
 * Base binding for a card layout that pairs a title and a subtitle with a ComposeView, so Compose
 * content sits inside a view-based card. It declares no bound variables and only keeps the views
 * handed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class CardComposeBinding extends ViewDataBinding {
    public final CardView cardView;
    public final View containerView;
    public final LinearLayout layout;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final ComposeView composeView;

    /**
     * Each view reference is final and set once here; the local field count goes straight to
     * ViewDataBinding.
     */
    public CardComposeBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, View containerView, LinearLayout layout, IOTextView titleView, IOTextView subtitleView, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.containerView = containerView;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.composeView = composeView;
    }
}
