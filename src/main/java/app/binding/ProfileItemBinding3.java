/*
 * Abstract binding for the item_face_profile row. It keeps the container, the avatar, three
 * divider views and the title and subtitle texts as final fields, and holds the row's FaceData in
 * mItem. A concrete subclass supplies the views to the constructor and implements setItem, and
 * callers create rows through the inflate overloads.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hilt.dialog.FaceHistoryViewModel.Item.FaceData;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProfileItemBinding3 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout container;

  public final IRectProfileView avatar;

  /**
   * The three divider fields are plain View objects of one type, so the constructor's argument
   * order alone decides which one becomes leftDivider, rightDivider or footerDivider.
   */
  public final View leftDivider;

  public final View rightDivider;

  public final IOTextView titleText;

  public final IOTextView subtitleText;

  public final View footerDivider;

  public FaceData mItem;

  public ProfileItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, IRectProfileView avatar, View leftDivider, View rightDivider,
      IOTextView titleText, IOTextView subtitleText, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = avatar;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerDivider = footerDivider;
  }

  /**
   * Subclasses store the FaceData and request a rebind.
   */
  public abstract void setItem(FaceData item);

  public static ProfileItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Discards the default component and forwards null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProfileItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast fails unless the binding created for item_face_profile is a ProfileItemBinding3.
    return (ProfileItemBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.item_face_profile, root, attachToRoot, component);
  }
}
