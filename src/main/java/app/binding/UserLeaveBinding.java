/*
 * Holds final references to the views of a form screen, each assigned once by the constructor: an
 * avatar, a title, type and date rows, a reason edit field, start and end labels, previous and
 * next buttons, a refreshable list and several layout containers. A viewModel field is exposed
 * through getViewModel. No setter or inflate method is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.obteno.io.architecture.users.detail.leave.UserLeaveViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserLeaveBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final IOTextView titleView;
    public final LinearLayout typeLayout;
    public final LinearLayout dateLayout;
    public final IOEditText reasonEdit;
    public final IOTextView startView;
    public final IOTextView endView;
    public final ImageView prevButton;
    public final ImageView nextButton;
    public final IRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout buttonLayout;
    public final ConstraintLayout formLayout;
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootLayout;
    public UserLeaveViewModel viewModel;

    /**
     * Several parameters share a type: three ImageView (avatar, previous, next), three
     * LinearLayout (type, date, buttons), two ConstraintLayout (form, root) and three IOTextView.
     * Swapping any such pair compiles but binds the wrong view.
     */
    public UserLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView2, IOTextView titleView2, LinearLayout typeLayout2, LinearLayout dateLayout2, IOEditText reasonEdit2, IOTextView startView2, IOTextView endView2, ImageView prevButton2, ImageView nextButton2, IRecyclerView recyclerView2, SwipeRefreshLayout refreshLayout2, LinearLayout buttonLayout2, ConstraintLayout formLayout2, FrameLayout frameLayout2, ConstraintLayout rootLayout2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView2;
        this.titleView = titleView2;
        this.typeLayout = typeLayout2;
        this.dateLayout = dateLayout2;
        this.reasonEdit = reasonEdit2;
        this.startView = startView2;
        this.endView = endView2;
        this.prevButton = prevButton2;
        this.nextButton = nextButton2;
        this.recyclerView = recyclerView2;
        this.refreshLayout = refreshLayout2;
        this.buttonLayout = buttonLayout2;
        this.formLayout = formLayout2;
        this.frameLayout = frameLayout2;
        this.rootLayout = rootLayout2;
    }

    /**
     * Returns the field unchanged, which is null after construction until something assigns it.
     */
    public UserLeaveViewModel getViewModel() {
        return this.viewModel;
    }
}
