/*
 * Binding base for a place detail screen. The screen has an app bar with an image and title, a
 * content area with a constraint body and a recycler list, a sub toolbar and a frame layout. The
 * only bound variable is a PlaceStaffViewModel held in detailViewModel, which nothing in this
 * class assigns. There are no inflate helpers, so instances come only from a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.detail.sub.PlaceStaffViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceDetailBinding extends ViewDataBinding {

    public PlaceStaffViewModel detailViewModel;
    public final AppBarLayout appBar;
    public final ImageView imageView;
    public final IOTextView titleText;
    public final LinearLayout contentLayout;
    public final ConstraintLayout bodyLayout;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;
    public final FrameLayout frameLayout;

    /**
     * Each view argument is stored unchanged. super receives only the component, the root and the
     * count of observed local fields, so the views are reachable solely through these fields.
     */
    public PlaceDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ImageView imageView, IOTextView titleText, LinearLayout contentLayout, ConstraintLayout bodyLayout, IRecyclerView recyclerView, IOSubToolBarV2View toolBar, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.frameLayout = frameLayout;
    }
}
