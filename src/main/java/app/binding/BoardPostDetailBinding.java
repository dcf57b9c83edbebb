/*
 * Holds direct references to the views of a board post detail screen together with the view model
 * they display, so screen code can reach each view without looking it up by id. The constructor
 * first hands the binding component, root view and observed-field count to ViewDataBinding, then
 * stores each view it receives already resolved. This class keeps only the references, and any
 * binding logic belongs to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel;
import me.obteno.io.custom.view.IOEmojiListLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardPostDetailBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final View bottomDivider;
    public final ConstraintLayout contentLayout;
    public final IRecyclerView commentList;
    public final ConstraintLayout rootLayout;
    public final IOTextView titleView;
    public final IOSubToolBarV2View toolbar;
    public final IOEmojiListLayout emojiList;
    public final View footerDivider;
    public final View headerDivider;
    public final View separator;
    /**
     * Not final and not set by the constructor, so it stays null until assigned, and getViewModel
     * returns whatever was last stored.
     */
    public BoardPostDetailViewModel viewModel;

    public BoardPostDetailBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, View headerDivider, ImageView avatarView, View bottomDivider, IOTextView titleView, View separator, IOEmojiListLayout emojiList, ConstraintLayout contentLayout, IRecyclerView commentList, View footerDivider, IOSubToolBarV2View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.headerDivider = headerDivider;
        this.avatarView = avatarView;
        this.bottomDivider = bottomDivider;
        this.titleView = titleView;
        this.separator = separator;
        this.emojiList = emojiList;
        this.contentLayout = contentLayout;
        this.commentList = commentList;
        this.footerDivider = footerDivider;
        this.toolbar = toolbar;
    }

    public BoardPostDetailViewModel getViewModel() {
        return this.viewModel;
    }
}
