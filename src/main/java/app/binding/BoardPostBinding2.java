/*
 * Declares the twenty-three view references and three bound variables for a board post row built
 * from board_post2. The views include header, content and footer layouts, a media card with image
 * and video icons, an emoji list and a progress dot. The post, a result listener and a
 * BoardPostDetailItem controller each reach the views through an abstract setter that the concrete
 * binding overrides. Instances come from the static inflate overloads, which inflate the layout
 * and cast the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.board.BoardPostDetailItem;
import me.obteno.io.architecture.common.view.IOProgressDot;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardPostBinding2 extends ViewDataBinding {

    // variables
    @Nullable
    public app.callbacks.ResultListener presenter;
    /**
     * Like presenter above and controller below, this field is public and non-final and nothing in
     * this class assigns it, so its value depends on the subclass's setters.
     */
    @Nullable
    public BoardPost boardPost;
    @Nullable
    public BoardPostDetailItem controller;
    // views
    @Nullable
    public final ImageView actionIconView;
    @Nullable
    public final ImageView avatarView;
    @Nullable
    public final IOTextView commentCountView;
    @Nullable
    public final IOTextView contentView;
    @Nullable
    public final IOTextView dateView;
    @Nullable
    public final View topDivider;
    @Nullable
    public final View bottomDivider;
    @Nullable
    public final IOEmojiListLayout emojiListLayout;
    @Nullable
    public final ImageView firstIconView;
    @Nullable
    public final ImageView secondIconView;
    @Nullable
    public final CardView mediaCard;
    @Nullable
    public final ConstraintLayout contentLayout;
    @Nullable
    public final IProfileView profileView;
    @Nullable
    public final IOTextView nameView;
    @Nullable
    public final ImageView thirdIconView;
    @Nullable
    public final ConstraintLayout headerLayout;
    @Nullable
    public final LinearLayout reactionLayout;
    @Nullable
    public final IOTextView titleView;
    @Nullable
    public final IOTextView subtitleView;
    @Nullable
    public final ConstraintLayout footerLayout;
    @Nullable
    public final ImageView videoIcon;
    @Nullable
    public final ImageView imageIcon;
    @Nullable
    public final IOProgressDot progressDot;

    /**
     * Stores each view by position. Six parameters are IOTextView and seven are ImageView, so a
     * subclass that reorders arguments still compiles but binds the wrong views; the order here
     * must match the subclass's call exactly. Each argument is stored as given, null included.
     */
    public BoardPostBinding2(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable ImageView actionIconView
        , @Nullable ImageView avatarView
        , @Nullable IOTextView commentCountView
        , @Nullable IOTextView contentView
        , @Nullable IOTextView dateView
        , @Nullable View topDivider
        , @Nullable View bottomDivider
        , @Nullable IOEmojiListLayout emojiListLayout
        , @Nullable ImageView firstIconView
        , @Nullable ImageView secondIconView
        , @Nullable CardView mediaCard
        , @Nullable ConstraintLayout contentLayout
        , @Nullable IProfileView profileView
        , @Nullable IOTextView nameView
        , @Nullable ImageView thirdIconView
        , @Nullable ConstraintLayout headerLayout
        , @Nullable LinearLayout reactionLayout
        , @Nullable IOTextView titleView
        , @Nullable IOTextView subtitleView
        , @Nullable ConstraintLayout footerLayout
        , @Nullable ImageView videoIcon
        , @Nullable ImageView imageIcon
        , @Nullable IOProgressDot progressDot
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks,
        // and _root becomes this binding's root view.
        super(_bindingComponent, _root, _localFieldCount
            );
        this.actionIconView = actionIconView;
        this.avatarView = avatarView;
        this.commentCountView = commentCountView;
        this.contentView = contentView;
        this.dateView = dateView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.emojiListLayout = emojiListLayout;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.mediaCard = mediaCard;
        this.contentLayout = contentLayout;
        this.profileView = profileView;
        this.nameView = nameView;
        this.thirdIconView = thirdIconView;
        this.headerLayout = headerLayout;
        this.reactionLayout = reactionLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerLayout = footerLayout;
        this.videoIcon = videoIcon;
        this.imageIcon = imageIcon;
        this.progressDot = progressDot;
    }
    /**
     * The three setters are abstract; each subclass decides which views a new post, listener or
     * controller refreshes.
     */
    public abstract void setBoardPost(@Nullable BoardPost boardPost);
    public abstract void setPresenter(@Nullable app.callbacks.ResultListener presenter);
    public abstract void setController(@Nullable BoardPostDetailItem controller);
    /**
     * DataBindingUtil.getDefaultComponent returns the process-wide default component, which is
     * null when none was installed.
     */
    @NonNull
    public static BoardPostBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is passed to the next overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates board_post2 with the given component and attaches it to root only when attachToRoot
     * is true; root may be null. The cast fails with ClassCastException if the layout's binding is
     * not this type.
     */
    @NonNull
    public static BoardPostBinding2 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        return (BoardPostBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.board_post2, root, attachToRoot, bindingComponent);
    }
}
