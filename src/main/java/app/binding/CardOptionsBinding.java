/*
 * Typed holder for a two-card screen under a sub toolbar. It holds two cards and two images, plus
 * title, subtitle, price, footer and action texts, with a SignUpViewModel as its variable. Views
 * are bound once through the constructor, and the model is a plain public field with no setter
 * declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.SignUpViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class CardOptionsBinding extends ViewDataBinding {
   public final CardView firstCard;
   public final CardView secondCard;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final IOTextView titleView;
   public final IOTextView subtitleView;
   public final IOTextView priceView;
   public final IOTextView footerView;
   public final IOTextView actionView;
   public final IOSubToolBarV2View toolbar;
   /**
    * Starts null, and this class does not touch it.
    */
   public SignUpViewModel model;

   /**
    * Stores the ten child views in parameter order after the superclass constructor has run.
    */
   public CardOptionsBinding(Object bindingComponent, View root, int localFieldCount, CardView firstCard, CardView secondCard, ImageView firstImage, ImageView secondImage, IOTextView titleView, IOTextView subtitleView, IOTextView priceView, IOTextView footerView, IOTextView actionView, IOSubToolBarV2View toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.priceView = priceView;
      this.footerView = footerView;
      this.actionView = actionView;
      this.toolbar = toolbar;
   }
}
