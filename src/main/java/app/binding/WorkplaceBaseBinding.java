/*
 * Abstract binding for a workplace row: icon and avatar images, name, time and status texts, a
 * content layout, a divider and the constraint root, with a WorkplaceLegacy and a ResultListener
 * held as variables. It has only the constructor, which stores the views once ViewDataBinding is
 * built.
 */
package app.binding;

import android.view.View;

public abstract class WorkplaceBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView iconView;
    public final me.obteno.io.custom.view.IOTextView nameText;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ImageView avatarView;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.view.View dividerView;
    public final me.obteno.io.custom.view.IOTextView timeText;
    public final me.obteno.io.custom.view.IOTextView statusText;
    /**
     * Both variable fields are mutable and start null; no setter is declared here to fill them.
     */
    public app.callbacks.ResultListener mDialogState;
    public me.obteno.io.shared.workplace.WorkplaceLegacy mWorkplace;

    /**
     * The arguments must follow this exact order, because the two ImageViews and the two text
     * views would still compile if swapped.
     */
    public WorkplaceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , me.obteno.io.custom.view.IOTextView nameText
        , android.widget.LinearLayout contentLayout
        , android.widget.ImageView avatarView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.view.View dividerView
        , me.obteno.io.custom.view.IOTextView timeText
        , me.obteno.io.custom.view.IOTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.timeText = timeText;
        this.statusText = statusText;
    }
}
