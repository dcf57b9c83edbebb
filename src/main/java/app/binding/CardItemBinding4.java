/*
 * Abstract binding for the item_card_base layout that keeps its card, image and two text views as
 * final fields set once by subclasses through the constructor. The inflate methods create an
 * instance: the first supplies the default data binding component, and the second takes a
 * component from the caller. Both cast the binding returned by inflateInternal to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class CardItemBinding4 extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    // Full data binding constructor
    public CardItemBinding4(@NonNull final Object bindingComponent, @NonNull final View root,
                            int localFieldCount, @NonNull final CardView cardView,
                            @NonNull final ImageView imageView, @NonNull final TextView titleText,
                            @NonNull final TextView subtitleText) {
        // localFieldCount is passed on to ViewDataBinding unchanged, and the four views are stored
        // exactly as given.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The default component is fetched here and passed to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardItemBinding4 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable final ViewGroup root, final boolean attachToRoot,
                                           @Nullable final Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters. The cast throws ClassCastException if the returned binding
        // is not this type.
        return (CardItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.item_card_base, root, attachToRoot, component);
    }

}
