/*
 * Declares the view fields and the widget variable for the image guide layout and offers two ways
 * to inflate it. A concrete subclass passes each view into the constructor and implements
 * setWidget. Both inflate overloads end in inflateInternal with R.layout.imageGuide; the
 * three-argument one passes a null component.
 */
package app.binding;

public abstract class ImageGuideBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final me.obteno.io.architecture.common.view.image.JaldeRiaAttachView attachImage;
    public final androidx.cardview.widget.CardView cardView;
    public final android.view.View separator;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final me.obteno.io.architecture.common.view.IORoundImageView avatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView timeText;
    public final me.obteno.io.util.WidgetLayout root;
    // variables
    public me.obteno.io.architecture.widget.common.ImageGuideWidget widget;

    /**
     * After the base constructor receives the component, the root view and the count of observed
     * local fields, each view argument is stored in its final field as given.
     */
    public ImageGuideBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount, me.obteno.io.architecture.common.view.image.JaldeRiaAttachView aAttachImage, androidx.cardview.widget.CardView aCardView, android.view.View aSeparator, android.widget.ImageView aLeftIcon, android.widget.ImageView aRightIcon, me.obteno.io.architecture.common.view.IORoundImageView aAvatarImage, androidx.constraintlayout.widget.ConstraintLayout aContainer, me.obteno.io.custom.view.IOTextView aTitleText, me.obteno.io.custom.view.IOTextView aSubtitleText, me.obteno.io.custom.view.IOTextView aTimeText, me.obteno.io.util.WidgetLayout aRoot) {
        super(bindingComponent, root, localFieldCount);
        this.attachImage = aAttachImage;
        this.cardView = aCardView;
        this.separator = aSeparator;
        this.leftIcon = aLeftIcon;
        this.rightIcon = aRightIcon;
        this.avatarImage = aAvatarImage;
        this.container = aContainer;
        this.titleText = aTitleText;
        this.subtitleText = aSubtitleText;
        this.timeText = aTimeText;
        this.root = aRoot;
    }
    /**
     * attachToParent follows LayoutInflater rules: true adds the inflated layout to root, while
     * false uses root only for layout parameters.
     */
    public static ImageGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToParent, null);
    }
    /**
     * Any component given here is passed unchanged to inflateInternal, together with this layout's
     * resource id.
     */
    public static ImageGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToParent, java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.imageGuide, root, attachToParent, component);
    }
    /**
     * Abstract, so the concrete subclass decides how a widget reaches the views.
     */
    public abstract void setWidget(me.obteno.io.architecture.widget.common.ImageGuideWidget Widget);
}
