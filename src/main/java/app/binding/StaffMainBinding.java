/*
 * Gives typed, final access to a root constraint layout, a frame container and a bottom navigation
 * bar, plus a view-model slot. The abstract class only stores what its constructor is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.obteno.io.architecture.staff.StaffViewModel;

public abstract class StaffMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * Writable and initially null. Nothing here reads it.
     */
    public StaffViewModel mViewModel;

    /**
     * The root layout comes first here, whereas LeaderMainBinding takes it last, so the two
     * constructors are not interchangeable.
     */
    public StaffMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, FrameLayout container, BottomNavigationView bottomNav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.container = container;
        this.bottomNav = bottomNav;
    }
}
