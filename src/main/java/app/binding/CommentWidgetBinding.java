/*
 * Abstract data binding for a comment layout bound to one CommentWidget value through the abstract
 * setComment. The layout is built from a translatable view, a card, content text, an avatar image,
 * a profile view, an icon and a footer. The three-argument inflate forwards the library's default
 * DataBindingComponent to the four-argument form; that component is null when none was set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.card.MaterialCardView;

import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.widget.common.CommentWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class CommentWidgetBinding extends androidx.databinding.ViewDataBinding {
  public final IOTranslatableViewV2 translatableView;

  public final ImageView icon;

  public final MaterialCardView card;

  public final IOTextView contentText;

  public final ImageView avatarImage;

  public final IProfileView profileView;

  public final LinearLayout footer;

  @Bindable
  public CommentWidget mComment;

  public CommentWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTranslatableViewV2 translatableView, ImageView icon, MaterialCardView card,
      IOTextView contentText, ImageView avatarImage, IProfileView profileView,
      LinearLayout footer) {
    // _localFieldCount goes to the base class first. The seven views are then kept as given, and
    // since two are ImageViews, swapping icon and avatarImage at the call site would still
    // compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.translatableView = translatableView;
    this.icon = icon;
    this.card = card;
    this.contentText = contentText;
    this.avatarImage = avatarImage;
    this.profileView = profileView;
    this.footer = footer;
  }

  public abstract void setComment(@Nullable CommentWidget comment);

  @NonNull
  public static CommentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and used for inflation
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Loads R.layout.commentWidget with whatever component is passed, null included, and casts the
    // result down from ViewDataBinding.
    return (CommentWidgetBinding) inflateInternal(inflater, R.layout.commentWidget, root, attachToRoot, component);
  }
}
