/*
 * Declares the views of a board post card and three bound variables (a BoardPost, a ResultListener
 * and a BoardPostDetailItem) that a generated subclass fills in through abstract setters. The
 * constructor stores 23 views passed in by that subclass, and the static inflate methods build an
 * instance from the boardPost4 layout. Callers either inflate through this class or receive an
 * instance from the data binding library, and they then supply the variables with setBoard,
 * setProfile and setOwner.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.board.BoardPostDetailItem;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardPostBinding4 extends ViewDataBinding {
    public final IOTextView nameView;

    public final CardView cardView;

    public final IOTextView countView;

    public final ImageView shareIcon;

    public final IOTextView titleView;

    public final ConstraintLayout headerLayout;

    public final ImageView coverView;

    public final ImageView likeIcon;

    public final IOTextView timeView;

    public final IProfileView profileView;

    public final ConstraintLayout footerLayout;

    public final ImageView bookmarkIcon;

    public final ImageView avatarView;

    public final IOTextView dateView;

    /**
     * Holds the post currently bound; it is null until setBoard is called by the subclass's
     * implementation.
     */
    public BoardPost board;

    public final IOEmojiListLayout emojiList;

    /**
     * Stays null until setProfile is called; the layout uses it as its listener variable.
     */
    public ResultListener profile;

    public final ImageView commentIcon;

    public final View dividerBottom;

    public final IOTextView contentView;

    public final ImageView badgeIcon;

    public final View dividerTop;

    public final IOProgressDot progressDot;

    /**
     * Holds the detail item passed through setOwner; the constructor leaves it null.
     */
    public BoardPostDetailItem owner;

    public final LinearLayout tagLayout;

    public final ConstraintLayout infoLayout;

    /**
     * Views arrive in the subclass's binding order, which differs from the field order, so adding
     * or moving a view means keeping the parameter list and every call site in step.
     */
    public BoardPostBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, ImageView coverView, IOTextView titleView, IOTextView contentView, IOTextView dateView, View dividerTop, View dividerBottom, IOEmojiListLayout emojiList, ImageView likeIcon, ImageView commentIcon, CardView cardView, ConstraintLayout headerLayout, IProfileView profileView, IOTextView nameView, ImageView badgeIcon, ConstraintLayout infoLayout, LinearLayout tagLayout, IOTextView countView, IOTextView timeView, ConstraintLayout footerLayout, ImageView shareIcon, ImageView bookmarkIcon, IOProgressDot progressDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.dateView = dateView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.emojiList = emojiList;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.profileView = profileView;
        this.nameView = nameView;
        this.badgeIcon = badgeIcon;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.countView = countView;
        this.timeView = timeView;
        this.footerLayout = footerLayout;
        this.shareIcon = shareIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.progressDot = progressDot;
    }

    /**
     * The implementation must store the value in board and schedule a rebind; a null argument is
     * allowed.
     */
    public abstract void setBoard(@Nullable BoardPost board);

    public abstract void setProfile(@Nullable ResultListener profile);

    public abstract void setOwner(@Nullable BoardPostDetailItem owner);

    /**
     * The three-argument form uses the default DataBindingComponent set through DataBindingUtil.
     */
    @NonNull
    public static BoardPostBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Runs the g_2.d() call, then delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.boardPost4 and returns its binding. The cast assumes that
     * the layout's generated binding extends this class; otherwise it throws a ClassCastException.
     */
    @NonNull
    public static BoardPostBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BoardPostBinding4) inflateInternal(inflater, R.layout.boardPost4, root, attachToRoot, component);
    }
}
