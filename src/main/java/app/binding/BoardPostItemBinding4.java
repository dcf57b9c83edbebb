package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter2.AttachmentBinder;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase;
import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Binding for a board post row: title, body, author, likes, comments, time and a translatable
 * view.
 */
public abstract class BoardPostItemBinding4 extends androidx.databinding.ViewDataBinding {

  public final ConstraintLayout root;

  public final View divider;

  public final IOTextView titleText;

  public final IOTextView bodyText;

  public final LinearLayout authorLayout;

  public final ImageView avatarImage;

  public final ConstraintLayout contentLayout;

  public final ImageView likeIcon;

  public final IOTextView likeCountText;

  public final LinearLayout actionLayout;

  public final IOTextView commentCountText;

  public final IProfileView profileView;

  public final ConstraintLayout timeLayout;

  public final IOTextView timeText;

  public final IOTranslatableViewV2 translatableView;

  /**
   * The four variables below are set through the abstract setters; writing these fields directly
   * does not schedule a rebind.
   */
  public BoardPost post;

  public ResultListener feature;

  public GetTranslatedTextBase translatedText;

  public AttachmentBinder viewModel;

  /**
   * The second parameter is named view and the fourth root; view is the inflated layout root
   * handed to super, while root is the ConstraintLayout stored in the field.
   */
  public BoardPostItemBinding4(Object bindingComponent,
      android.view.View view, int localFieldCount, ConstraintLayout root,
      View divider,
      IOTextView titleText,
      IOTextView bodyText,
      LinearLayout authorLayout,
      ImageView avatarImage,
      ConstraintLayout contentLayout,
      ImageView likeIcon,
      IOTextView likeCountText,
      LinearLayout actionLayout,
      IOTextView commentCountText,
      IProfileView profileView,
      ConstraintLayout timeLayout,
      IOTextView timeText,
      IOTranslatableViewV2 translatableView) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.authorLayout = authorLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.likeIcon = likeIcon;
    this.likeCountText = likeCountText;
    this.actionLayout = actionLayout;
    this.commentCountText = commentCountText;
    this.profileView = profileView;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
    this.translatableView = translatableView;
  }

  /**
   * Each setter is independent; views that read several variables update on the next rebind after
   * all are set.
   */
  public abstract void setPost(BoardPost post);

  public abstract void setFeature(ResultListener feature);

  public abstract void setTranslatedText(GetTranslatedTextBase translatedText);

  /**
   * The attachment view model is typed AttachmentBinder, not a screen view model.
   */
  public abstract void setViewModel(AttachmentBinder viewModel);

  public static BoardPostItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and dropped; inflation runs with a null component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Cast holds only while the layout id is item_board_post.
   */
  public static BoardPostItemBinding4 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (BoardPostItemBinding4)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_board_post, root, attachToRoot, bindingComponent);
  }
}
