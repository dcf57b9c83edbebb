/*
 * Declares the bound views of a layout with an image, a swipe-to-refresh list, a container and a
 * frame, plus a slot for its AttendanceSubViewModel. A concrete subclass inflates the layout and
 * passes each view to the constructor, which stores it in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.obteno.io.architecture.attendance.sub.AttendanceSubViewModel;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class AttendanceSubBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout containerLayout;
    public final IRecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout frameLayout;

    /**
     * Public and never assigned by this class; getViewModel returns whatever has been stored here,
     * which is null until then.
     */
    public AttendanceSubViewModel viewModel;

    public AttendanceSubBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView imageView,
            LinearLayout containerLayout,
            IRecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            FrameLayout frameLayout) {
        // The superclass gets the root view and the count of observed fields before the views are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.frameLayout = frameLayout;
    }

    public AttendanceSubViewModel getViewModel() {
        return viewModel;
    }
}
