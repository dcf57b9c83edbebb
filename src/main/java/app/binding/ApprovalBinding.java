/*
 * Abstract data-binding holder for a layout with a name text, a profile image view and a status
 * text, plus the approval record they display; a concrete subclass supplies setApproval and the
 * binding logic.
 */
package app.binding;

import android.view.View;

public abstract class ApprovalBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOTextView nameText;
    public final me.obteno.io.common.view.IRectProfileView avatarView;
    public final me.obteno.io.custom.view.IOTextView statusText;
    /**
     * Not final, unlike the view fields, so it can change after construction; it is null until
     * something assigns it.
     */
    public me.obteno.io.net.data.ApprovalLegacy mApproval;

    public ApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView nameText
        , me.obteno.io.common.view.IRectProfileView avatarView
        , me.obteno.io.custom.view.IOTextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.statusText = statusText;
    }

    public abstract void setApproval(me.obteno.io.net.data.ApprovalLegacy Approval);
}
