/*
 * Abstract binding that holds the views of a menu layout: an icon, a MotionLayout, a menu button,
 * a recycler view and a container layout, all passed in by a concrete subclass. It declares no
 * variables and no inflate helpers, so it carries view references only.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOMenuButton;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class MenuLayoutBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final MotionLayout motionLayout;

    public final LinearLayout containerLayout;
    public final IRecyclerView recyclerView;
    public final IOMenuButton menuButton;

    /**
     * Each argument is stored unchanged; the subclass decides the argument order.
     */
    public MenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView
            , MotionLayout motionLayout, IOMenuButton menuButton
            , IRecyclerView recyclerView, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.motionLayout = motionLayout;
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
    }
}
