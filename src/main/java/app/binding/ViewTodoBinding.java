package app.binding;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.architecture.todo.view.ViewTodoContents;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Binding base of the to-do card (layout_todo_info, bound by TodoContentsBinding), included in the
 * staff result screen (TodoStaffResultBinding.actionButton): the to-do as a TodoItem, the listener
 * its profile taps go to, and whether it is shown highlighted.
 */
public abstract class ViewTodoBinding extends ViewDataBinding {
    public final IOTextView secondText;
    public final ViewTodoContents contents;
    public final IOTextView titleView;
    public final IOTextView firstText;
    public final IOTextView thirdText;
    public final ImageView imageView;
    public final CardView card;
    public final View firstView;
    public final IProfileView profileView;
    public final View secondView;
    public final IOTextView fourthText;
    public final IOTextView fifthText;
    public final IOTextView sixthText;
    public final ImageView secondImage;
    public final IOTextView seventhText;

    @Nullable
    public TodoItem todoItem;
    @Nullable
    public ResultListener userItem;
    @Nullable
    public Boolean isFavorite;
    @Nullable
    public Color tint;

    public ViewTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView secondText, ViewTodoContents contents, IOTextView titleView, IOTextView firstText,
            IOTextView thirdText, ImageView imageView, CardView card, View firstView, IProfileView profileView,
            View secondView, IOTextView fourthText, IOTextView fifthText, IOTextView sixthText,
            ImageView secondImage, IOTextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondText = secondText;
        this.contents = contents;
        this.titleView = titleView;
        this.firstText = firstText;
        this.thirdText = thirdText;
        this.imageView = imageView;
        this.card = card;
        this.firstView = firstView;
        this.profileView = profileView;
        this.secondView = secondView;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.secondImage = secondImage;
        this.seventhText = seventhText;
    }

    public abstract void setTodoItem(@Nullable TodoItem todoItem);

    public abstract void setUser(@Nullable ResultListener user);

    public abstract void setFavorite(@Nullable Boolean favorite);
}
