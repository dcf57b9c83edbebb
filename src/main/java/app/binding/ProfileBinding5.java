/*
 * Holds final references to 24 views for the screen bound to ProfileViewModel, each assigned once
 * by the constructor. Among them are a CardView, a Guideline, a ProgressBar, two ConstraintLayouts
 * and many IOTextViews and ImageViews. mViewModel is a separate mutable slot; no binding logic
 * lives here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.fragment.ProfileViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class ProfileBinding5 extends ViewDataBinding {
  /**
   * Left null by this constructor and given no accessor, so it is read and written as a plain
   * field.
   */
  public ProfileViewModel mViewModel;

  public final ImageView backImage;

  public final IOTextView bioText;

  public final IOTextView countryText;

  public final IOTextView dateText;

  public final ImageView coverImage;

  public final IOTextView followText;

  public final IOTextView followerText;

  public final IOTextView nameText;

  /**
   * A Guideline is a ConstraintLayout helper that is never drawn and serves only as an anchor for
   * constraints. It moves through setGuidelineBegin, setGuidelineEnd or setGuidelinePercent.
   */
  public final Guideline guideline;

  /**
   * A CardView, whose background color is changed through setCardBackgroundColor rather than
   * setBackgroundColor.
   */
  public final CardView card;

  public final ConstraintLayout coverLayout;

  public final ConstraintLayout dateTimeLayout;

  /**
   * Typed only as View, so only View methods apply without a cast.
   */
  public final View coverSplit;

  public final ImageView profileImage;

  public final IOTextView recentText;

  public final ImageView editImage;

  public final IOTextView timeText;

  public final ImageView statusImage;

  public final ProgressBar progressBar;

  public final IOTextView titleText;

  public final IOTextView messageText;

  public final ImageView moreImage;

  public final IOTextView countText;

  public final IOTextView subTitleText;

  /**
   * The 24 views arrive in field declaration order. With twelve IOTextView and six ImageView
   * arguments, swapping two same-typed views compiles yet binds the wrong views.
   */
  public ProfileBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, IOTextView bioText, IOTextView countryText, IOTextView dateText,
      ImageView coverImage, IOTextView followText, IOTextView followerText, IOTextView nameText,
      Guideline guideline, CardView card, ConstraintLayout coverLayout,
      ConstraintLayout dateTimeLayout, View coverSplit, ImageView profileImage,
      IOTextView recentText, ImageView editImage, IOTextView timeText, ImageView statusImage,
      ProgressBar progressBar, IOTextView titleText, IOTextView messageText, ImageView moreImage,
      IOTextView countText, IOTextView subTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.bioText = bioText;
    this.countryText = countryText;
    this.dateText = dateText;
    this.coverImage = coverImage;
    this.followText = followText;
    this.followerText = followerText;
    this.nameText = nameText;
    this.guideline = guideline;
    this.card = card;
    this.coverLayout = coverLayout;
    this.dateTimeLayout = dateTimeLayout;
    this.coverSplit = coverSplit;
    this.profileImage = profileImage;
    this.recentText = recentText;
    this.editImage = editImage;
    this.timeText = timeText;
    this.statusImage = statusImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.moreImage = moreImage;
    this.countText = countText;
    this.subTitleText = subTitleText;
  }
}
