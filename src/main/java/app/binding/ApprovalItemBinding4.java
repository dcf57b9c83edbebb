/*
 * Holds references to the six views of an approval row, two text views and four image views, plus
 * the approval it shows; a concrete subclass supplies the setter that fills those views from the
 * approval.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ApprovalItemBinding4 extends ViewDataBinding {

    // views
    @Nullable
    public final me.obteno.io.custom.view.IOTextView statusView;
    @Nullable
    public final me.obteno.io.custom.view.IOTextView titleView;
    @Nullable
    public final android.widget.ImageView thirdIconView;
    @Nullable
    public final android.widget.ImageView firstIconView;
    @Nullable
    public final android.widget.ImageView fourthIconView;
    @Nullable
    public final android.widget.ImageView secondIconView;
    // variables
    @Nullable
    public me.obteno.io.net.data.ApprovalLegacy approval;

    /**
     * The parameters come in a different order from the fields: title, the four icons by rank,
     * then status. A subclass must pass views in this positional order, because swapping two
     * same-typed arguments still compiles but wires the wrong view.
     */
    public ApprovalItemBinding4(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable me.obteno.io.custom.view.IOTextView titleView
        , @Nullable android.widget.ImageView firstIconView
        , @Nullable android.widget.ImageView secondIconView
        , @Nullable android.widget.ImageView thirdIconView
        , @Nullable android.widget.ImageView fourthIconView
        , @Nullable me.obteno.io.custom.view.IOTextView statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.statusView = statusView;
        this.titleView = titleView;
        this.thirdIconView = thirdIconView;
        this.firstIconView = firstIconView;
        this.fourthIconView = fourthIconView;
        this.secondIconView = secondIconView;
    }
    public abstract void setApproval(@Nullable me.obteno.io.net.data.ApprovalLegacy approval);
}
