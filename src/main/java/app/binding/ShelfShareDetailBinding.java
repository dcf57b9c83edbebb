/*
 * Keeps the views of a shelf-share detail screen: title, toolbar, tab layout and view pager. It
 * also keeps the ShelfShareDetailViewModel they bind to. A subclass passes in the located views,
 * and this constructor forwards the base arguments to ViewDataBinding first.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.fm.leader.shelfshare.detail.ShelfShareDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ShelfShareDetailBinding extends ViewDataBinding {

    public final IOTextView title;

    public final IOSubToolBarV2View toolbar;

    public final TabLayout tabLayout;

    public final IOViewPager viewPager;

    /**
     * Plain field with no setter here, so writing it requests no rebind.
     */
    public ShelfShareDetailViewModel viewModel;

    public ShelfShareDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IOTextView title, IOSubToolBarV2View toolbar, TabLayout tabLayout, IOViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
