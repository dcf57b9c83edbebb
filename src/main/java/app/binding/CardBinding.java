/*
 * Abstract binding for a card layout holding an icon and two text views, with static inflate
 * helpers that create the binding through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.ResourceIds2;
import me.obteno.io.custom.view.IOTextView;

public abstract class CardBinding extends ViewDataBinding {

   public final CardView card;

   public final ImageView icon;

   public final IOTextView primaryText;

   public final IOTextView secondaryText;

   public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
       CardView card, ImageView icon, IOTextView primaryText, IOTextView secondaryText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.card = card;
      this.icon = icon;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   @NonNull
   public static CardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The result of getDefaultComponent is discarded; the call then delegates to the
      // four-argument overload with a null component.
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, root, attachToRoot, null);
   }

   @NonNull
   public static CardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates the card layout into root, attaching it only when attachToRoot is
      // true, and returns the binding created for that layout as this type.
      return ViewDataBinding.inflateInternal(inflater, R.layout.CARD_LAYOUT, root, attachToRoot,
         component);
   }
}
