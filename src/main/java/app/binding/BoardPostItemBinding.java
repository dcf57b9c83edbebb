/*
 * Declares the view references and bound variables of the board-post list item, for a generated
 * subclass to fill and bind. The constructor receives views that were already found and stores
 * each one in a final field of the same name. The static inflate methods build the item_board_post
 * layout through ViewDataBinding and cast the result to this type. The post, presenter and
 * view-state fields are plain state, written through the abstract setters that the subclass
 * implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.board.BoardPostDetailItem;
import app.board.PostDetailAction;
import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import app.callbacks.ResultListener;

public abstract class BoardPostItemBinding extends ViewDataBinding {

    public final IOTextView contentText;
    public final ConstraintLayout contentLayout;
    public final CardView cardView;
    public final ImageView avatarImage;
    public final IOTextView titleText;
    public final ImageView thumbnailImage;
    public final IOTextView dateText;
    public final IOTextView countText;
    public final TextView statusText;
    public final IOTextView subtitleText;
    public final IOEmojiListLayout emojiList;
    public final View divider;
    public final IOTextView likeText;
    public final IOTextView commentText;
    public final IOTextView shareText;
    public final ConstraintLayout footerLayout;
    public final IProfileView profileView;
    public final ImageView pinImage;
    public final IOTextView tagText;
    public final ImageView menuImage;
    public final IOTextView authorText;
    public final ConstraintLayout attachmentLayout;
    public final View separatorView;
    public final LinearLayout tagLayout;
    public final TextView timeText;
    public final IOProgressDot progressDot;
    public final IOTextView replyText;

    /**
     * The post given to setPost by the subclass; this abstract class itself never reads it.
     */
    public BoardPost post;

    /**
     * Listener given through setPresenter.
     */
    public ResultListener presenter;

    /**
     * State object given through setViewState.
     */
    public BoardPostDetailItem viewState;

    public PostDetailAction viewStateHolder;

    /**
     * The parameters come in a different order from the field declarations, so callers must follow
     * this parameter list, not the field list; localFieldCount goes to ViewDataBinding as the
     * number of observable local fields the subclass tracks.
     */
    public BoardPostItemBinding(Object bindingComponent, View root, int localFieldCount, IOTextView contentText, ImageView avatarImage, IOTextView titleText, IOTextView dateText, IOTextView countText, TextView statusText, View divider, IOTextView subtitleText, IOEmojiListLayout emojiList, ImageView thumbnailImage, ConstraintLayout contentLayout, CardView cardView, IOTextView likeText, IOTextView commentText, IOTextView shareText, IProfileView profileView, View separatorView, ConstraintLayout footerLayout, ImageView menuImage, ConstraintLayout attachmentLayout, LinearLayout tagLayout, IOTextView tagText, IOTextView authorText, TextView timeText, ImageView pinImage, IOTextView replyText, IOProgressDot progressDot) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.emojiList = emojiList;
        this.thumbnailImage = thumbnailImage;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.likeText = likeText;
        this.commentText = commentText;
        this.shareText = shareText;
        this.profileView = profileView;
        this.separatorView = separatorView;
        this.footerLayout = footerLayout;
        this.menuImage = menuImage;
        this.attachmentLayout = attachmentLayout;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.authorText = authorText;
        this.timeText = timeText;
        this.pinImage = pinImage;
        this.replyText = replyText;
        this.progressDot = progressDot;
    }

    /**
     * Inflates with a null binding component by delegating to inflateWithComponent.
     */
    public static BoardPostItemBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, viewGroup, attachToRoot, null);
    }

    /**
     * The cast holds only when the data-binding mapper returns a subclass of this type for
     * item_board_post; with attachToRoot true the inflated root is added to viewGroup.
     */
    public static BoardPostItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (BoardPostItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_board_post, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * Abstract setters for the bound variables; the subclass decides which views each one updates.
     */
    public abstract void setPost(BoardPost post);

    public abstract void setPresenter(ResultListener answerViewModel);

    public abstract void setViewState(BoardPostDetailItem boardPostDetailItem);
}
