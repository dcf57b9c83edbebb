/*
 * Holds typed references to the views of a leader ranking screen, including its toolbar, header,
 * tab strip, refresh layout, list and empty-state text. It also keeps a TAMLeaderRankViewModel
 * that callers read through getViewModel. The constructor assigns each view argument to the final
 * field of the same name after passing the base arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LeaderRankBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final IRecyclerView rankList;
    public final ImageView avatarIcon;
    public final ImageView badgeIcon;
    public final LinearLayout headerLayout;
    public final IOTextView nameText;
    public final LinearLayout tabLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;
    public final HorizontalScrollView tabScroll;
    public final ConstraintLayout contentLayout;
    public final IOSubToolBarV2View toolbar;
    /**
     * The only non-final field: it is assigned directly and nothing in this class reacts when it
     * changes.
     */
    public TAMLeaderRankViewModel viewModel;

    /**
     * Views are passed in this parameter order, which differs from the field order; badgeIcon
     * comes after tabLayout, for example.
     */
    public LeaderRankBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageView avatarIcon, LinearLayout headerLayout,
            IOTextView nameText, LinearLayout tabLayout, ImageView badgeIcon, HorizontalScrollView tabScroll, ConstraintLayout contentLayout, IRecyclerView rankList,
            SwipeRefreshLayout refreshLayout, IOSubToolBarV2View toolbar, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.avatarIcon = avatarIcon;
        this.headerLayout = headerLayout;
        this.nameText = nameText;
        this.tabLayout = tabLayout;
        this.badgeIcon = badgeIcon;
        this.tabScroll = tabScroll;
        this.contentLayout = contentLayout;
        this.rankList = rankList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    /**
     * Returns whatever was last stored in viewModel, or null if nothing has been stored yet.
     */
    public TAMLeaderRankViewModel getViewModel() {
        return viewModel;
    }
}
