/*
 * Holds final references to the views of a detail screen, each assigned once by the constructor:
 * title, date, status, comment and like text views, an info view, a members layout, a profile view
 * and a toolbar. A viewModel field is kept as well but left null by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.dialog.TodoWorkDetailViewModel;
import me.obteno.io.architecture.todo.view.ViewTodoWorkInfo;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TodoWorkDetailBinding extends ViewDataBinding {
    public final IOTextView titleView;
    public final IOTextView dateView;
    public final ViewTodoWorkInfo infoView;
    public final LinearLayout membersLayout;
    public final IOTextView statusView;
    public final IProfileView profileView;
    public final IOSubToolBarV2View toolBar;
    public final IOTextView commentView;
    public final IOTextView likeView;
    public TodoWorkDetailViewModel viewModel;

    /**
     * Five parameters are IOTextView, so swapping titleView, dateView, statusView, commentView or
     * likeView compiles but binds the wrong text.
     */
    public TodoWorkDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IOTextView dateView, ViewTodoWorkInfo infoView, LinearLayout membersLayout, IOTextView statusView, IProfileView profileView, IOSubToolBarV2View toolBar, IOTextView commentView, IOTextView likeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dateView = dateView;
        this.infoView = infoView;
        this.membersLayout = membersLayout;
        this.statusView = statusView;
        this.profileView = profileView;
        this.toolBar = toolBar;
        this.commentView = commentView;
        this.likeView = likeView;
    }
}
