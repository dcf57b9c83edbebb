/*
 * Binds one row of a board post history list. Twelve views of the row layout, from the title and
 * subtitle texts to the profile view and time text, are stored as final fields. Three public
 * fields hold the data variables: the history entry, a profile result listener, and a per-item
 * listener whose type is nested in the history dialog fragment's adapter view holder. The three
 * setters are abstract, so a concrete subclass decides how each variable reaches the views. The
 * static inflate methods create the binding from the boardPostHistoryItem layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment;
import me.obteno.io.architecture.data.board.BoardPostHistory;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

import app.callbacks.ResultListener;

public abstract class BoardPostHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final IOTextView titleText;

  @NonNull
  public final IOTextView subtitleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final IOTextView nameText;

  @NonNull
  public final IProfileView profileView;

  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final IOTextView actionText;

  @NonNull
  public final IOTextView timeText;

  public ResultListener mProfile;

  /**
   * The type is the item info class nested three levels deep inside
   * BoardPostHistoryDialogFragment. Moving or renaming that nested class means changing this field
   * and setListener together.
   */
  public BoardPostHistoryDialogFragment.BoardPostHistoryAdapter.HistoryViewHolder.HistoryItemInfo mListener;

  public BoardPostHistory mHistory;

  public BoardPostHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView titleText, IOTextView subtitleText, Guideline guideline,
      ConstraintLayout contentPanel, ImageView avatarImage, View divider, View spacer,
      IOTextView nameText, IProfileView profileView, ConstraintLayout actionPanel,
      IOTextView actionText, IOTextView timeText) {
    // Views are matched to fields by argument position. Several arguments share a type, such as
    // IOTextView, View and ConstraintLayout, so swapping two of them still compiles but stores a
    // view under the wrong name.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
    this.contentPanel = contentPanel;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.spacer = spacer;
    this.nameText = nameText;
    this.profileView = profileView;
    this.actionPanel = actionPanel;
    this.actionText = actionText;
    this.timeText = timeText;
  }

  public abstract void setProfile(@Nullable ResultListener profile);

  public abstract void setListener(
      @Nullable BoardPostHistoryDialogFragment.BoardPostHistoryAdapter.HistoryViewHolder.HistoryItemInfo listener);

  public abstract void setHistory(@Nullable BoardPostHistory history);

  @NonNull
  public static BoardPostHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The component may be null, as the annotation allows. The cast throws ClassCastException if the
   * binding built for boardPostHistoryItem is of another class. attachToRoot decides whether the
   * inflated row is added to root.
   */
  @NonNull
  public static BoardPostHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BoardPostHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.boardPostHistoryItem, root, attachToRoot, component));
  }
}
