/*
 * Abstract binding for the board_notice layout. It exposes a constraint container, two text views,
 * a profile view and a check box, plus setters for the BoardNotice being shown and a
 * ResultListener. Subclasses implement the setters, and the static inflate methods inflate the
 * layout and return its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.BoardNotice;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class BoardNoticeBinding extends ViewDataBinding {
    /**
     * Neither variable is assigned in this class, so both are null until some other code writes
     * them.
     */
    public BoardNotice notice;
    public ResultListener item;
    public final ConstraintLayout constraintLayout;
    public final IOTextView firstTextView;
    public final IProfileView profileView;
    public final IOCheckBox checkBox;
    public final IOTextView secondTextView;

    public BoardNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, IOTextView firstTextView, IProfileView profileView, IOCheckBox checkBox, IOTextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.firstTextView = firstTextView;
        this.profileView = profileView;
        this.checkBox = checkBox;
        this.secondTextView = secondTextView;
    }

    public abstract void setItem(ResultListener resultListener);

    public abstract void setNotice(BoardNotice boardNotice);

    public static BoardNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * When attachToRoot is true and root is not null, the new view is added to root. The result of
     * inflateInternal is cast to this type.
     */
    public static BoardNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BoardNoticeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.board_notice, root, attachToRoot, component);
    }
}
