/*
 * Abstract binding base for the board_item layout. It holds the six views the layout exposes, plus
 * ui state, board and listener variables that a concrete subclass sets through the abstract
 * setters. The two static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.board.list.BoardListAdapter;
import me.obteno.io.architecture.data.board.Board;
import app.callbacks.ResultListener;

public abstract class BoardItemBinding extends ViewDataBinding {
    public ResultListener uiState;
    public Board board;
    public BoardListAdapter.BoardItemEvents listener;

    public abstract void setListener(BoardListAdapter.BoardItemEvents listener);

    public abstract void setUiState(ResultListener uiState);

    public abstract void setBoard(Board board);

    /**
     * The subclass passes the views it pulled from its mapped bindings array. Each view is stored
     * in a final field, so the view references never change after construction.
     */
    public BoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, ImageView iconView
            , ImageView iconBadge, CardView cardView
            , ImageView endIcon
            , ImageView startIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
            this.iconView = iconView;
            this.iconBadge = iconBadge;
            this.cardView = cardView;
            this.endIcon = endIcon;
            this.startIcon = startIcon;
    }
    public final TextView title;
    public final ImageView iconBadge;
    public final ImageView iconView;
    public final CardView cardView;
    public final ImageView endIcon;
    public final ImageView startIcon;

    public static BoardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is passed on to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast succeeds only when the binding created for board_item is a subclass of this type.
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static BoardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (BoardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.board_item, root, attachToRoot
                , bindingComponent);
    }
}
