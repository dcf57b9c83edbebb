package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base of the selectable board post row (BoardPostItemBinding3 binds it): the post, its category
 * text and its date title, with the row layout that takes the click.
 */
public abstract class BoardPostItemBinding2 extends ViewDataBinding {

    public final IOTextView contentView;

    public final View dividerView;

    public final ConstraintLayout itemLayout;

    public final RadioButton selectButton;

    public final TextView titleView;

    public BoardPost boardPost;

    public String postTitle;

    public String postText;

    public ResultListener postState;

    public BoardPostItemBinding2(Object bindingComponent, View root, int localFieldCount, IOTextView contentView,
            View dividerView, ConstraintLayout itemLayout, RadioButton selectButton, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.dividerView = dividerView;
        this.itemLayout = itemLayout;
        this.selectButton = selectButton;
        this.titleView = titleView;
    }

    public abstract void setBoardPost(BoardPost boardPost);

    public abstract void setPostTitle(String postTitle);

    public abstract void setPostText(String postText);

    public static BoardPostItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BoardPostItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        return (BoardPostItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_board_post, root,
                attachToRoot, bindingComponent);
    }
}
