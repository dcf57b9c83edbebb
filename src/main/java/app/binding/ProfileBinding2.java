/*
 * Binding base for a profile card layout. It holds a name view, an avatar, two constraint
 * containers, an IProfileView and eleven further text views as final fields. The three variables,
 * approval, user and workplace, each have a public field and an abstract setter, and no code in
 * this class writes those fields. There are no inflate helpers, so an instance exists only through
 * a concrete subclass constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public abstract class ProfileBinding2 extends ViewDataBinding {

    public ApprovalLegacy approval;
    public UserLegacy user;
    public WorkplaceLegacy workplace;
    public final IOTextView nameView;
    public final ImageView avatarView;
    public final ConstraintLayout profileCard;
    public final ConstraintLayout profileContainer;
    public final IProfileView profileView;
    public final IOTextView emailView;
    public final IOTextView phoneView;
    public final IOTextView departmentView;
    public final IOTextView positionView;
    public final IOTextView statusView;
    public final IOTextView dateView;
    public final IOTextView timeView;
    public final IOTextView noteView;
    public final IOTextView countView;
    public final IOTextView tagView;
    public final IOTextView valueView;

    public ProfileBinding2(Object bindingComponent, View root, int localFieldCount, IOTextView nameView, ImageView avatarView, ConstraintLayout profileCard, ConstraintLayout profileContainer, IProfileView profileView, IOTextView emailView, IOTextView phoneView, IOTextView departmentView, IOTextView positionView, IOTextView statusView, IOTextView dateView, IOTextView timeView, IOTextView noteView, IOTextView countView, IOTextView tagView, IOTextView valueView) {
        // The constructor stores each of its sixteen view arguments unchanged. A null argument
        // stays a null final field, because the fields cannot be reassigned later.
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.profileCard = profileCard;
        this.profileContainer = profileContainer;
        this.profileView = profileView;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.departmentView = departmentView;
        this.positionView = positionView;
        this.statusView = statusView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.noteView = noteView;
        this.countView = countView;
        this.tagView = tagView;
        this.valueView = valueView;
    }

    /**
     * The three setters are independent abstract methods, and this class imposes no call order
     * among them.
     */
    public abstract void setApproval(ApprovalLegacy approval);

    public abstract void setWorkplace(WorkplaceLegacy workplace);

    public abstract void setUser(UserLegacy user);
}
