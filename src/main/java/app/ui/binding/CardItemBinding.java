/*
 * Binds a card layout whose root is a ConstraintLayout holding a CardView, an image and a text
 * label. inflate builds the tree without attaching it, adds it to the parent only on request, and
 * hands it to bind. bind checks the three required children in a fixed order and fails fast,
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding implements G1.a_2 {
    public final ConstraintLayout rootView;

    public final CardView cardView;

    public final AppCompatImageView thumbnail;

    public final AppCompatTextView label;

    public CardItemBinding(
            ConstraintLayout rootView,
            CardView cardView,
            AppCompatImageView thumbnail,
            AppCompatTextView label) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.h1;
        // A non-null parent with attach false still lets LayoutInflater derive layout params from
        // it. The explicit addView below then attaches the view, so a true flag with a null parent
        // throws NullPointerException.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the id of that
        // child.
        int id = com.sendbird.uikit.f_2.B;
        CardView cardView = (CardView) G1.b_2.a(rootView, id);
        if (cardView != null) {
            id = com.sendbird.uikit.f_2.m1;
            AppCompatImageView thumbnail = (AppCompatImageView) G1.b_2.a(rootView, id);
            if (thumbnail != null) {
                id = com.sendbird.uikit.f_2.r3;
                AppCompatTextView label = (AppCompatTextView) G1.b_2.a(rootView, id);
                if (label != null) {
                    return new CardItemBinding((ConstraintLayout) rootView, cardView, thumbnail, label);
                }
            }
        }
        // Example: if the card and thumbnail are found but the label is not, id equals f_2.r3
        // here, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
