/*
 * Holds references to the views of the comment screen: the back and close icons, the comment and
 * reply lists, the input row with its edit field and its send, emoji and attach icons, and the
 * toolbar. It also keeps a nullable CommentViewModel slot. The constructor forwards its first
 * three arguments to ViewDataBinding and stores each view. getViewModel only reads the public
 * viewModel field, which stays null until something assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.fragment.CommentViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class CommentBinding2 extends ViewDataBinding {

  // views
  @NonNull
  
  public final ImageView imageBack;
  @NonNull
  
  public final ImageView imageSend;
  @NonNull
  
  public final IOEditText editComment;
  @NonNull
  
  public final ConstraintLayout inputLayout;
  @NonNull
  
  public final ImageView imageEmoji;
  @NonNull
  
  public final ImageView imageAttach;
  @NonNull
  
  public final CardView cardComment;
  @NonNull
  
  public final IRecyclerView listComments;
  @NonNull
  
  public final IRecyclerView listReplies;
  @NonNull
  
  public final LinearLayout bottomLayout;
  @NonNull
  
  public final ImageView imageClose;
  @NonNull
  
  public final IOSubToolBarV2View toolbar;
  
  /**
   * Public and mutable, but nothing in this class assigns it, so getViewModel returns null until
   * an outside caller or a subclass does.
   */
  @Nullable
  public CommentViewModel viewModel;

  /**
   * View arguments are positional. listComments and listReplies share the IRecyclerView type, so
   * swapping them would compile yet bind each list to the other's view.
   */
  public CommentBinding2(@NonNull Object viewDataBinding,
      @NonNull View rootView, int localFieldCount, @NonNull ImageView imageBack,
      @NonNull ImageView imageSend, @NonNull IOEditText editComment,
      @NonNull ConstraintLayout inputLayout, @NonNull ImageView imageEmoji,
      @NonNull ImageView imageAttach, @NonNull CardView cardComment,
      @NonNull IRecyclerView listComments, @NonNull IRecyclerView listReplies,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView imageClose,
      @NonNull IOSubToolBarV2View toolbar) {
    super(viewDataBinding, rootView, localFieldCount);
    this.imageBack = imageBack;
    this.imageSend = imageSend;
    this.editComment = editComment;
    this.inputLayout = inputLayout;
    this.imageEmoji = imageEmoji;
    this.imageAttach = imageAttach;
    this.cardComment = cardComment;
    this.listComments = listComments;
    this.listReplies = listReplies;
    this.bottomLayout = bottomLayout;
    this.imageClose = imageClose;
    this.toolbar = toolbar;
  }

  @Nullable
  public CommentViewModel getViewModel() {
    return viewModel;
  }
}
