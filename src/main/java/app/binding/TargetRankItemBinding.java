/*
 * Abstract binding for item_target_rank holding fifteen view references and two bindable
 * variables, a rank entry and the leader-rank view model, each with its own abstract setter. Both
 * inflate overloads end in inflateInternal with that layout. The three-argument overload hands on
 * the default component rather than null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.architecture.tam.leader.rank.TAMLeaderRankViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.TargetRankLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class TargetRankItemBinding extends ViewDataBinding {

    /**
     * The rank and the view model are set independently. Either may be null, as the setters allow.
     */
    @Bindable
    public TargetRankLegacy mRank;
    @Bindable
    public TAMLeaderRankViewModel mViewModel;
    @NonNull
    public final IOTextView countView;
    @NonNull
    public final IOTextView nameView;
    @NonNull
    public final LinearLayout rankLayout;
    @NonNull
    public final IOTextView valueView;
    @NonNull
    public final IOTextView targetView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View headerDivider;
    @NonNull
    public final IOTextView emptyView;
    /**
     * Typed as IProfileView rather than a plain image view.
     */
    @NonNull
    public final IProfileView avatar;
    @NonNull
    public final IOTextView headerView;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final IOTextView rankText;
    @NonNull
    public final IOTextView scoreView;


    /**
     * Fifteen views are stored in parameter order. A subclass must pass them in exactly this
     * order.
     */
    public TargetRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView countView
        , IOTextView nameView
        , LinearLayout rankLayout
        , IOTextView valueView
        , IOTextView targetView
        , ConstraintLayout layout
        , View headerDivider
        , IOTextView emptyView
        , IProfileView avatar
        , IOTextView headerView
        , IOTextView titleView
        , IOTextView subtitleView
        , ImageView imageView
        , IOTextView rankText
        , IOTextView scoreView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.nameView = nameView;
        this.rankLayout = rankLayout;
        this.valueView = valueView;
        this.targetView = targetView;
        this.layout = layout;
        this.headerDivider = headerDivider;
        this.emptyView = emptyView;
        this.avatar = avatar;
        this.headerView = headerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.rankText = rankText;
        this.scoreView = scoreView;
    }

    public static TargetRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation continues with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TargetRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates item_target_rank with the given component and returns its binding.
        return ViewDataBinding.<TargetRankItemBinding>inflateInternal(inflater, R.layout.item_target_rank,
            root, attachToRoot, component);
    }

    /**
     * Setter for the rank row's data, implemented by a subclass.
     */
    public abstract void setRank(@Nullable TargetRankLegacy rank);

    public abstract void setViewModel(@Nullable TAMLeaderRankViewModel viewModel);
}
