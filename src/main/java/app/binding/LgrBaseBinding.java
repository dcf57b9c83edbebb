/*
 * Declares the base binding for a report row with icon, favourite, badge, arrow, menu, divider and
 * container views and an LGRViewModel field. A subclass supplies the views through the constructor
 * and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.legoreport.LGRViewModel;

public abstract class LgrBaseBinding extends ViewDataBinding {

    public LGRViewModel viewModel;

    public LgrBaseBinding(Object component
            , View root, int localFieldId
            , final ImageView icon
            , final ImageView right1Icon
            , final LinearLayout labelContainer
            , final FrameLayout buttonContainer
            , final ImageView badgeView
            , final ImageView rightIcon
            , final ImageView menuView
            , final View divider
            , final ConstraintLayout layout) {
        // The parameter and field names differ: right1Icon is stored as favoriteIcon,
        // labelContainer as labelLayout, buttonContainer as contentFrame, rightIcon as arrowView
        // and menuView as chevronView.
        super(component, root, localFieldId);
        this.iconView = icon;
        this.favoriteIcon = right1Icon;
        this.labelLayout = labelContainer;
        this.contentFrame = buttonContainer;
        this.badgeView = badgeView;
        this.arrowView = rightIcon;
        this.chevronView = menuView;
        this.dividerView = divider;
        this.rootLayout = layout;
    }

    public abstract void setViewModel(LGRViewModel assignee);

    // views
    public final ImageView iconView;
    public final ImageView favoriteIcon;
    public final LinearLayout labelLayout;
    public final FrameLayout contentFrame;
    public final ImageView badgeView;
    public final ImageView arrowView;
    public final ImageView chevronView;
    public final View dividerView;
    public final ConstraintLayout rootLayout;
}
