package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.users.detail.workhistory.MyWorkHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Binding of fragment_my_work_history (MyWorkHistoryFragment), implemented by
 * app.binding.WorkHistoryBinding3: the views the fragment and the implementation use, in the order
 * the implementation passes them.
 */
public abstract class WorkHistoryBinding extends ViewDataBinding {
    @NonNull public final AppBarLayout appBar;
    @NonNull public final ImageView headerIcon;
    @NonNull public final IOTextView countText;
    @NonNull public final LinearLayout listLayout;
    @NonNull public final IOTextView headerText;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final ImageView iconOne;
    @NonNull public final LinearLayout modeLayout;
    @NonNull public final ImageView iconThree;
    @NonNull public final IOTextView titleText;
    @NonNull public final IProfileView profileView;
    @NonNull public final IRecyclerView recyclerList;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final View divider;
    @NonNull public final FrameLayout contentFrame;
    @NonNull public final ImageView iconTwo;

    @Nullable
    public MyWorkHistoryViewModel viewModel;

    protected WorkHistoryBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, ImageView headerIcon, IOTextView countText, LinearLayout listLayout,
            IOTextView headerText, ConstraintLayout headerLayout, ImageView iconOne, LinearLayout modeLayout,
            ImageView iconThree, IOTextView titleText, IProfileView profileView, IRecyclerView recyclerList,
            SwipeRefreshLayout refreshLayout, View divider, FrameLayout contentFrame, ImageView iconTwo) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.headerIcon = headerIcon;
        this.countText = countText;
        this.listLayout = listLayout;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.iconOne = iconOne;
        this.modeLayout = modeLayout;
        this.iconThree = iconThree;
        this.titleText = titleText;
        this.profileView = profileView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.contentFrame = contentFrame;
        this.iconTwo = iconTwo;
    }

    public abstract void setViewModel(@Nullable MyWorkHistoryViewModel viewModel);

    @Nullable
    public MyWorkHistoryViewModel getViewModel() {
        return viewModel;
    }
}
