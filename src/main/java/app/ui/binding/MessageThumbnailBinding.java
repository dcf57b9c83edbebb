/*
 * Binds a small layout rooted in a ConstraintLayout to two ImageViews and a TextView inside it.
 * The one-argument inflate delegates with no parent and no attach. Both inflate forms call bind,
 * which looks up the three children in order. If any lookup comes back empty, bind throws a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.f_2;
import com.sendbird.uikit.g_2;

public final class MessageThumbnailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView title;

  public MessageThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent, and passing false keeps
    // addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then attaches in the next step only if asked. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(g_2.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageThumbnailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The return leaves the block with a full binding; a break leaves it with id set to the failed
    // lookup. For example, if leftImage is found but the search for f_2.e1 returns null, id equals
    // f_2.e1 and its resource name appears in the message.
    missingId: {
      id = f_2.E0;
      // The type is inferred from the variable, so a view of another class under this id fails
      // with ClassCastException rather than as missing.
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = f_2.e1;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = f_2.j3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A missing child is therefore
      // reported before a wrong root type, which throws ClassCastException here.
      return new MessageThumbnailBinding((ConstraintLayout) rootView, leftImage, rightImage,
          title);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
