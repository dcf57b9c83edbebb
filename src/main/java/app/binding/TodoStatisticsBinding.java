/*
 * Gives typed, final access to twenty-eight views of a statistics layout, plus a nullable view
 * model read through getViewModel. The views include a map view, a chip layout, a range seek bar,
 * a list, a toolbar, a card, several layouts and dividers, and many text and image views. The
 * abstract class only stores references. Its constructor passes the binding component, root and
 * local field count to ViewDataBinding, then assigns every view from its matching parameter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.todo.leader.dialog.TodoStatisticsMapViewModel;
import me.obteno.io.custom.view.IOChipLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class TodoStatisticsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final IOChipLayout chipLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * The dividers are typed as plain View, so only generic View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final IOMapViewV2 mapView;

    @NonNull
    public final IOTextView titleText9;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final IOTextView countText;

    @NonNull
    public final IOTextView labelText;

    @NonNull
    public final IOTextView valueText;

    @NonNull
    public final ImageView iconImage;

    /**
     * RangeSeekBar comes from a third-party widget library, not from the platform or the app's own
     * view packages.
     */
    @NonNull
    public final RangeSeekBar rangeSeekBar;

    @NonNull
    public final IRecyclerView recyclerView;

    @NonNull
    public final IOTextView startText;

    @NonNull
    public final IOTextView endText;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final IOTextView totalText;

    @NonNull
    public final IOSubToolBarV2View toolBar;

    @NonNull
    public final IOTextView averageText;

    @NonNull
    public final IOTextView maxText;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final IOTextView minText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final IOTextView percentText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final View emptyDivider;

    /**
     * Public and writable. getViewModel reads it directly, so it returns null until the field is
     * set.
     */
    public TodoStatisticsMapViewModel mViewModel;

    /**
     * Eleven of the view parameters are IOTextView and four are plain View, so a misordered call
     * still compiles and assigns views to the wrong fields.
     */
    public TodoStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, IOChipLayout chipLayout, ConstraintLayout rootLayout,
            LinearLayout headerLayout, View dividerTop, View dividerBottom, IOMapViewV2 mapView, IOTextView titleText9, View dividerMiddle, IOTextView countText,
            IOTextView labelText, IOTextView valueText, ImageView iconImage, RangeSeekBar rangeSeekBar, IRecyclerView recyclerView, IOTextView startText, IOTextView endText,
            ConstraintLayout summaryLayout, IOTextView totalText, IOSubToolBarV2View toolBar, IOTextView averageText, IOTextView maxText, CardView cardView2, IOTextView minText,
            ImageView arrowImage, IOTextView percentText, ImageView closeImage, View emptyDivider) {
        // Each following assignment copies one parameter into the final field of the same name, in
        // the same order as the signature.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.chipLayout = chipLayout;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.mapView = mapView;
        this.titleText9 = titleText9;
        this.dividerMiddle = dividerMiddle;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.rangeSeekBar = rangeSeekBar;
        this.recyclerView = recyclerView;
        this.startText = startText;
        this.endText = endText;
        this.summaryLayout = summaryLayout;
        this.totalText = totalText;
        this.toolBar = toolBar;
        this.averageText = averageText;
        this.maxText = maxText;
        this.cardView2 = cardView2;
        this.minText = minText;
        this.arrowImage = arrowImage;
        this.percentText = percentText;
        this.closeImage = closeImage;
        this.emptyDivider = emptyDivider;
    }

    @Nullable
    public TodoStatisticsMapViewModel getViewModel() {
        return mViewModel;
    }
}
