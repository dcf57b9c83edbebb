package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding for the ZallaLin not-found screen. The constructor keeps the title, message,
 * action and detail texts, an icon image, a nested scroll view and a toolbar in final fields.
 * mViewModel holds the ZallaLinNotFoundViewModel the layout binds to.
 */
public abstract class ZallaLinNotFoundBinding extends androidx.databinding.ViewDataBinding {

    public final IOTextView detailText;

    public final IOTextView actionText;

    public final ImageView iconImage;

    /**
     * Scroll container; the views it wraps are defined by the layout.
     */
    public final NestedScrollView scrollView;

    public final IOSubToolBarV2View toolBar;

    public final IOTextView titleText;

    public final IOTextView messageText;

    /**
     * Null until assigned; nothing in this class writes or reads it.
     */
    public ZallaLinNotFoundViewModel mViewModel;

    public ZallaLinNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleText
        , IOTextView messageText
        , IOTextView actionText
        , ImageView iconImage
        , IOTextView detailText
        , NestedScrollView scrollView
        , IOSubToolBarV2View toolBar
        ) {
        // The superclass is set up first, then each final view field is assigned once, in
        // parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
    }
}
