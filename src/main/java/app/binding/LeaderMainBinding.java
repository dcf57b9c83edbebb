/*
 * Gives typed, final access to a frame container, a bottom navigation bar and a root constraint
 * layout, plus a view-model slot. The abstract class only stores what its constructor is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.obteno.io.architecture.leader.LeaderViewModel;

public abstract class LeaderMainBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Writable and initially null. Nothing in this class reads or sets it.
     */
    public LeaderViewModel mViewModel;

    public LeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, BottomNavigationView bottomNav, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.bottomNav = bottomNav;
        this.rootLayout = rootLayout;
    }
}
