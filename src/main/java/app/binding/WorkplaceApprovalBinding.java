/*
 * Abstract binding with eight text views for a workplace approval (title, subtitle, detail, phone,
 * email, status, time and date), plus WorkplaceLegacy and ApprovalLegacy variables that a subclass
 * assigns through the abstract setters. Unlike the other bindings here, it declares no static
 * inflate methods.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public abstract class WorkplaceApprovalBinding extends ViewDataBinding {

    public final IOTextView title;
    public final IOTextView subtitle;
    public final IOTextView detail;
    public final IOTextView phone;
    public final IOTextView email;
    public final IOTextView status;
    public final IOTextView workplaceTime;
    public final IOTextView workplaceDate;
    /**
     * Both variables are public and start null, and each has its own abstract setter, so either
     * can be updated without the other.
     */
    public WorkplaceLegacy workplace;
    public ApprovalLegacy approval;

    public WorkplaceApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView title, IOTextView subtitle, IOTextView detail, IOTextView phone, IOTextView email, IOTextView status, IOTextView workplaceTime, IOTextView workplaceDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.phone = phone;
        this.email = email;
        this.status = status;
        this.workplaceTime = workplaceTime;
        this.workplaceDate = workplaceDate;
    }

    public abstract void setWorkplace(WorkplaceLegacy workplace);
    public abstract void setApproval(ApprovalLegacy approval);

}
