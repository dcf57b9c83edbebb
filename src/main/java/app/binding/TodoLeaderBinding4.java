package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.util.TodoAnswerStatsWrapper;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoLeaderBinding4 extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View separatorTop;
    public final View separatorBottom;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    public final View dividerFive;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final CardView cardView;
    public final IOTextView statusText;
    public final IOTextView actionText;

    /**
     * Set by a concrete subclass through setViewModel(); nothing in this class reads it.
     */
    public TodoAnswerStatsWrapper viewModel;

    public TodoLeaderBinding4(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, View separatorTop, View separatorBottom, View dividerOne, View dividerTwo, View dividerThree
        , View dividerFour, View dividerFive, IOTextView titleText, IOTextView subtitleText, CardView cardView, IOTextView statusText, IOTextView actionText) {
        // Views are assigned once here and never replaced, which is why each field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    public static TodoLeaderBinding4 inflate(LayoutInflater inflater) {
        // Falls through to the component overload with the default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /** Inflate with the given binding component */
    public static TodoLeaderBinding4 inflate(LayoutInflater inflater, Object component) {
        // attachToRoot is false and the parent is null, so the caller must add the returned root
        // view to a hierarchy itself.
        return (TodoLeaderBinding4) inflateInternal(inflater, R.layout.yh, null, false, component);
    }

    /**
     * Implementations decide whether storing the wrapper schedules a rebind.
     */
    public abstract void setViewModel(TodoAnswerStatsWrapper viewModel);

}
