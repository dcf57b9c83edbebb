/*
 * Abstract holder for a user detail screen's views. It keeps the app bar and header, a Compose
 * view, a content area with a scrolling tab strip, two guidelines, text fields and a view pager,
 * plus a UserDetailViewModel variable. The constructor only stores the views passed in. The view
 * model is set through the abstract setViewModel that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.users.detail.UserDetailViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class UserDetailBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final LinearLayout header;
    public final ComposeView composeView;
    public final LinearLayout contentLayout;
    public final HorizontalScrollView tabScroll;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final IOTextView countText;
    public final IOTextView dateText;
    public final IOTextView timeText;
    public final IOTextView placeText;
    public final IOTextView memoText;
    public final IOViewPager pager;
    // variables
    public UserDetailViewModel viewModel;

    /**
     * Argument order is the contract with the concrete subclass. Seven IOTextViews and two
     * Guidelines sit in runs of the same type, so a misordered argument still compiles and lands
     * on the wrong view.
     */
    public UserDetailBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , LinearLayout header
        , ComposeView composeView
        , LinearLayout contentLayout
        , HorizontalScrollView tabScroll
        , Guideline startGuide
        , Guideline endGuide
        , IOTextView titleText
        , IOTextView subtitleText
        , IOTextView countText
        , IOTextView dateText
        , IOTextView timeText
        , IOTextView placeText
        , IOTextView memoText
        , IOViewPager pager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.tabScroll = tabScroll;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.placeText = placeText;
        this.memoText = memoText;
        this.pager = pager;
    }
    /**
     * The viewModel field is meant to be set through this method, so the concrete binding can
     * react to the change.
     */
    public abstract void setViewModel(UserDetailViewModel viewModel);
}
