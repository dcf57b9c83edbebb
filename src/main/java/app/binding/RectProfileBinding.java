package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ContentListener;
import me.obteno.io.architecture.common.view.AttendanceDisplayItem;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding of the attendance block a schedule or day row includes (stateBinding of
 * ProductCardBinding2, infoBlock of AttendanceItemBinding3), implemented by AddressDetailBinding:
 * it shows one AttendanceDisplayItem and reports its taps to a ContentListener.
 */
public abstract class RectProfileBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final View divider;
    public final IRectProfileView profileOne;
    public final IRectProfileView profileTwo;
    public final IOTextView nameOne;
    public final IOTextView nameTwo;
    public final IOTextView textOne;
    public final IOTextView textTwo;
    public final IOTextView textThree;
    public final IOTextView textFour;
    public final IOTextView textFive;
    public final IOTextView textSix;
    public final IOTextView textSeven;
    public final IOTextView textEight;
    public final Barrier barrier;

    @Nullable
    public AttendanceDisplayItem profileDetail;
    @Nullable
    public ContentListener teamSummary;

    public RectProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, View divider, IRectProfileView profileOne, IRectProfileView profileTwo,
            IOTextView nameOne, IOTextView nameTwo, IOTextView textOne, IOTextView textTwo, IOTextView textThree,
            IOTextView textFour, IOTextView textFive, IOTextView textSix, IOTextView textSeven,
            IOTextView textEight, Barrier barrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.profileOne = profileOne;
        this.profileTwo = profileTwo;
        this.nameOne = nameOne;
        this.nameTwo = nameTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.barrier = barrier;
    }

    public abstract void setProfileDetail(@Nullable AttendanceDisplayItem profileDetail);

    public abstract void setTeamSummary(@Nullable ContentListener teamSummary);
}
