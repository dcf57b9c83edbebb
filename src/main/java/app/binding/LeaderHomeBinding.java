/*
 * Holds final references to a divider view, a MotionLayout root, an IRecyclerView and an
 * IOSubToolBarV2View, plus a viewModel field left null by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.leader.home.LeaderHomeViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LeaderHomeBinding extends ViewDataBinding {
    public final View dividerView;
    /**
     * Typed as ShimmerPlaceholderBinding, unlike the view-typed fields beside it, so code that
     * reaches into this card goes through that type's own members.
     */
    public final ShimmerPlaceholderBinding statsCard;
    public final MotionLayout rootMotion;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;
    public LeaderHomeViewModel viewModel;

    public LeaderHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerView2, ShimmerPlaceholderBinding statsCard2, MotionLayout rootMotion2, IRecyclerView recyclerView2, IOSubToolBarV2View toolBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView2;
        this.statsCard = statsCard2;
        this.rootMotion = rootMotion2;
        this.recyclerView = recyclerView2;
        this.toolBar = toolBar2;
    }
}
