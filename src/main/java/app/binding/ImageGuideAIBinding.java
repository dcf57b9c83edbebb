/*
 * Abstract base binding for the image guide layout. It holds the layout's title text view,
 * constraint layout, two image views and WidgetLayout root, plus a public guideWidget slot, and
 * leaves setGuideWidget to the subclass that does the actual binding. The static inflate methods
 * build it from R.layout.imageGuideAi.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.ImageGuideAIWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.util.WidgetLayout;

public abstract class ImageGuideAIBinding extends ViewDataBinding {

    public ImageGuideAIWidget guideWidget;
    public final IOTextView titleView;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final WidgetLayout widgetLayout;

    /**
     * The constructor's parameter names differ from the field names: guideIcon is stored as
     * iconView, guideIconRight as badgeView and guideRoot as widgetLayout.
     */
    public ImageGuideAIBinding(Object bindingComponent, View root, int localFieldCount, IOTextView guideTextView, ConstraintLayout guideRootLayout, ImageView guideIcon, ImageView guideIconRight, WidgetLayout guideRoot
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = guideTextView;
        this.rootLayout = guideRootLayout;
        this.iconView = guideIcon;
        this.badgeView = guideIconRight;
        this.widgetLayout = guideRoot;
    }

    public abstract void setGuideWidget(ImageGuideAIWidget GuideWidget);

    public static ImageGuideAIBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The object returned by inflateInternal is cast to this type, so the binding created for this
     * layout has to be a subclass of it.
     */
    public static ImageGuideAIBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ImageGuideAIBinding) ViewDataBinding.inflateInternal(inflater, R.layout.imageGuideAi, root, attachToRoot, bindingComponent);
    }

}
