package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.ot.detail.OTDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Binding of the overtime detail dialog; the dialog reaches its sub toolbar (title and close),
 * the rest of the layout is bound from the OTDetailViewModel (OtDetailBindingImpl).
 */
public abstract class OtDetailBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final IOTextView status;
    public final IOTextView tagThree;
    public final IOTextView location;
    public final View divider;
    public final IOTextView footerText;
    public final IOTextView headerText;
    public final IProfileView profile;
    public final IOTextView tagTwo;
    public final IOTextView tagOne;
    public final IOTextView timeText;
    public final IOTextView actionText;
    public final IOSubToolBarV2View toolbar;
    public final ConstraintLayout container;
    public final LinearLayout contentContainer;
    public final IOTextView bottomText;

    public OTDetailViewModel mViewModel;

    public OtDetailBinding(Object bindingComponent, View root, int localFieldCount
        , IOTextView status, IOTextView tagThree, IOTextView location, View divider
        , IOTextView footerText, IOTextView headerText, IProfileView profile, IOTextView tagTwo
        , IOTextView tagOne, IOTextView timeText, IOTextView actionText, IOSubToolBarV2View toolbar
        , ConstraintLayout container, LinearLayout contentContainer, IOTextView bottomText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.status = status;
        this.tagThree = tagThree;
        this.location = location;
        this.divider = divider;
        this.footerText = footerText;
        this.headerText = headerText;
        this.profile = profile;
        this.tagTwo = tagTwo;
        this.tagOne = tagOne;
        this.timeText = timeText;
        this.actionText = actionText;
        this.toolbar = toolbar;
        this.container = container;
        this.contentContainer = contentContainer;
        this.bottomText = bottomText;
    }
}
