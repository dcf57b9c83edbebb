package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.yy.mobile.rollingtextview.RollingTextView;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Base binding of the TAM result dialog (TAMResultDialogFragment): the toolbar and app bar, the
 * result header with its progress ring, and the segment list that takes turns with the content
 * layout. Its views are the ones its implementation (app.binding.TamResultBinding) hands over, in
 * that order; the header is resultLayout, the empty-list layout contentLayout and the list's
 * top button icon.
 */
public abstract class TamResultBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final IOTextView actionView;
    @NonNull
    public final IOProgressHalfCircle progressView;
    @NonNull
    public final LinearLayout resultLayout;
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final View divider;
    @NonNull
    public final RollingTextView dateView;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final IOTextView subtitleView;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final IOSubToolBarV2View toolbar;
    @NonNull
    public final IOTextView scoreLabelView;
    @NonNull
    public final IOTextView statusView;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final IOTextView scoreView;
    @NonNull
    public final IOTextView footerView;
    // variables
    @Nullable
    protected TAMResultViewModel mViewModel;

    protected TamResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, ImageView icon, IOTextView titleView, LinearLayout contentLayout,
            IOTextView actionView, IOProgressHalfCircle progressView, LinearLayout resultLayout,
            IProfileView profileView, View divider, RollingTextView dateView,
            IRecyclerView recyclerView, IOTextView subtitleView, ImageView shareIcon,
            IOSubToolBarV2View toolbar, IOTextView scoreLabelView, IOTextView statusView,
            View bottomDivider, FrameLayout frameContainer, IOTextView scoreView,
            IOTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.icon = icon;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.actionView = actionView;
        this.progressView = progressView;
        this.resultLayout = resultLayout;
        this.profileView = profileView;
        this.divider = divider;
        this.dateView = dateView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.scoreLabelView = scoreLabelView;
        this.statusView = statusView;
        this.bottomDivider = bottomDivider;
        this.frameContainer = frameContainer;
        this.scoreView = scoreView;
        this.footerView = footerView;
    }

    @Nullable
    public TAMResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TAMResultViewModel viewModel);
}
