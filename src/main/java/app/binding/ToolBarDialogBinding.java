/*
 * Abstract binding for a dialog layout that holds title, subtitle, date and action text views, an
 * icon image and a sub tool bar, together with a ConfirmDialog reference. It declares no setters
 * or inflate helpers; the constructor only stores the six views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.dialog.ConfirmDialog;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ToolBarDialogBinding extends ViewDataBinding {
    /**
     * Not assigned in this class, so it stays null until some other code writes it.
     */
    public ConfirmDialog dialog;
    public final IOTextView titleText;
    public final ImageView iconView;
    public final IOTextView subtitleText;
    public final IOTextView dateText;
    public final IOTextView actionText;
    public final IOSubToolBarV2View toolBar;

    public ToolBarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, ImageView iconView, IOTextView subtitleText, IOTextView dateText, IOTextView actionText, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.actionText = actionText;
        this.toolBar = toolBar;
    }
}
