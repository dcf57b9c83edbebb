/*
 * Binding base for a brand sales detail screen. The screen has an app bar, a sub toolbar, header,
 * body and footer constraint sections, a content layout, a recycler list, a frame layout, two
 * images, a divider and nineteen text views. It stores one variable, a
 * QuaveTraBrandDetailViewModel, which getViewModel returns but nothing in this class assigns.
 * There are no inflate helpers, so instances come only from a concrete subclass that passes every
 * view to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.detail.QuaveTraBrandDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SalesBrandDetailBinding extends ViewDataBinding {

    /**
     * The field is null until code outside this class assigns it, so getViewModel can return null.
     */
    public QuaveTraBrandDetailViewModel viewModel;
    public final AppBarLayout appBar;
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final IOTextView descriptionText;
    public final ImageView imageView;
    public final IOTextView labelText;
    public final IOTextView valueText;
    public final IOTextView amountText;
    public final IOTextView dateText;
    public final IOTextView timeText;
    /**
     * This is a plain View with no subtype, so only generic View methods apply to it.
     */
    public final View divider;
    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final IOTextView firstText;
    public final IOTextView secondText;
    public final IOTextView thirdText;
    public final IOTextView fourthText;
    public final IOTextView fifthText;
    public final IOTextView sixthText;
    public final IOTextView seventhText;
    public final IRecyclerView recyclerView;
    /**
     * In the parameter list, recyclerView sits between seventhText and eighthText, so anyone
     * counting text arguments must skip over it.
     */
    public final IOTextView eighthText;
    public final IOTextView ninthText;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    public final IOSubToolBarV2View toolBar;
    public final ConstraintLayout bodyLayout;
    public final IOTextView tenthText;
    public final IOTextView eleventhText;
    public final FrameLayout frameLayout;

    /**
     * The parameters are positional and many share the IOTextView type. Swapping two text
     * arguments still compiles but binds the wrong views. The assignments below follow the
     * parameter order exactly.
     */
    public SalesBrandDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, IOTextView titleText, IOTextView subtitleText, IOTextView descriptionText, ImageView imageView, IOTextView labelText, IOTextView valueText, IOTextView amountText, IOTextView dateText, IOTextView timeText, View divider, ImageView iconView, LinearLayout contentLayout, IOTextView firstText, IOTextView secondText, IOTextView thirdText, IOTextView fourthText, IOTextView fifthText, IOTextView sixthText, IOTextView seventhText, IRecyclerView recyclerView, IOTextView eighthText, IOTextView ninthText, ConstraintLayout headerLayout, ConstraintLayout footerLayout, IOSubToolBarV2View toolBar, ConstraintLayout bodyLayout, IOTextView tenthText, IOTextView eleventhText, FrameLayout frameLayout) {
        // super receives only the component, the root and the observed field count; the views are
        // kept solely in this class's fields.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.divider = divider;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.recyclerView = recyclerView;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.toolBar = toolBar;
        this.bodyLayout = bodyLayout;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.frameLayout = frameLayout;
    }

    public QuaveTraBrandDetailViewModel getViewModel() {
        // Returns the field directly, with no null check or fallback value.
        return viewModel;
    }
}
