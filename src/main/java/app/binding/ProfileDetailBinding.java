/*
 * Holds typed references to the views of a profile detail row: a root layout, a divider, two
 * rectangular profile avatars and eight text views. The constructor stores each view a concrete
 * subclass passes in. Two public variables sit beside them: profileModel, for which an abstract
 * setter is declared so a subclass supplies how it is applied, and detailViewModel, a
 * ContentListener with no setter that is assigned directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.callbacks.ContentListener;
import me.obteno.io.architecture.common.view.AttendanceDisplayItem;

public abstract class ProfileDetailBinding extends androidx.databinding.ViewDataBinding {

  public final LinearLayout rootLayout;
  public final View divider;
  public final me.obteno.io.common.view.IRectProfileView avatarOne;
  public final me.obteno.io.common.view.IRectProfileView avatarTwo;
  public final me.obteno.io.custom.view.IOTextView nameText;
  public final me.obteno.io.custom.view.IOTextView textTwo;
  public final me.obteno.io.custom.view.IOTextView textThree;
  public final me.obteno.io.custom.view.IOTextView textFour;
  public final me.obteno.io.custom.view.IOTextView textFive;
  public final me.obteno.io.custom.view.IOTextView textSix;
  public final me.obteno.io.custom.view.IOTextView textSeven;
  public final me.obteno.io.custom.view.IOTextView textEight;
  /**
   * Null until set; this class only declares the abstract setter that a subclass implements.
   */
  public AttendanceDisplayItem profileModel;

  public ContentListener detailViewModel;

  public ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, View divider,
      me.obteno.io.common.view.IRectProfileView avatarOne,
      me.obteno.io.common.view.IRectProfileView avatarTwo,
      me.obteno.io.custom.view.IOTextView nameText,
      me.obteno.io.custom.view.IOTextView textTwo,
      me.obteno.io.custom.view.IOTextView textThree,
      me.obteno.io.custom.view.IOTextView textFour,
      me.obteno.io.custom.view.IOTextView textFive,
      me.obteno.io.custom.view.IOTextView textSix,
      me.obteno.io.custom.view.IOTextView textSeven,
      me.obteno.io.custom.view.IOTextView textEight) {
    // Superclass setup precedes the field stores, and the twelve view parameters map one to one
    // onto the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.nameText = nameText;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  public abstract void setProfileModel(
      AttendanceDisplayItem profileModel);
}
