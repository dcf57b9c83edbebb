/*
 * Holds the card, image and label views of a card layout for subclasses; the constructor passes
 * the root and field count up and keeps the three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class CardImageTextBinding extends ViewDataBinding {

    // views
    public final CardView card;
    public final ImageView image;
    public final IOTextView label;

    public CardImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , CardView card
        , ImageView image
        , IOTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.label = label;
    }
}
