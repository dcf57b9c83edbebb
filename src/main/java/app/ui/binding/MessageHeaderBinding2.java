/*
 * Binds a message header laid out in a ConstraintLayout: a Barrier, two images, two Placeholder
 * slots and three text views. inflate builds the tree detached, attaches it to parent on request,
 * and hands it to bind. bind looks up eight children one after another, each lookup nested inside
 * the previous success. It constructs the binding only when all eight are found; the root is
 * exposed through the public rootView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

public final class MessageHeaderBinding2 implements G1.a_2 {
    public final ConstraintLayout rootView;

    public final Barrier barrier;

    public final ImageView avatarImage;

    public final ImageView iconImage;

    public final Placeholder firstPlaceholder;

    public final Placeholder secondPlaceholder;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView timeText;

    public MessageHeaderBinding2(
            ConstraintLayout rootView,
            Barrier barrier,
            ImageView avatarImage,
            ImageView iconImage,
            Placeholder firstPlaceholder,
            Placeholder secondPlaceholder,
            TextView titleText,
            TextView subtitleText,
            TextView timeText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @NonNull
    public static MessageHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        int root = com.sendbird.uikit.g_2.h0;
        // Passing parent with attach false lets LayoutInflater apply that parent's layout params
        // to the root. Attaching happens only in the addView below, which needs a non-null parent.
        View view = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MessageHeaderBinding2 bind(@NonNull View rootView) {
        // The order here is barrier, both images, both placeholders, then the three texts. It
        // decides which id is reported when more than one child is absent.
        int id = com.sendbird.uikit.f_2.t;
        Barrier barrier = (Barrier) G1.b_2.a(rootView, id);
        if (barrier != null) {
            id = com.sendbird.uikit.f_2.N0;
            ImageView avatarImage = (ImageView) G1.b_2.a(rootView, id);
            if (avatarImage != null) {
                id = com.sendbird.uikit.f_2.O0;
                ImageView iconImage = (ImageView) G1.b_2.a(rootView, id);
                if (iconImage != null) {
                    id = com.sendbird.uikit.f_2.D1;
                    // Barrier and Placeholder are ConstraintLayout helpers. A view of another type
                    // at these ids fails the cast with ClassCastException rather than producing
                    // the missing-view message.
                    Placeholder firstPlaceholder = (Placeholder) G1.b_2.a(rootView, id);
                    if (firstPlaceholder != null) {
                        id = com.sendbird.uikit.f_2.E1;
                        Placeholder secondPlaceholder = (Placeholder) G1.b_2.a(rootView, id);
                        if (secondPlaceholder != null) {
                            id = com.sendbird.uikit.f_2.W2;
                            TextView titleText = (TextView) G1.b_2.a(rootView, id);
                            if (titleText != null) {
                                id = com.sendbird.uikit.f_2.X2;
                                TextView subtitleText = (TextView) G1.b_2.a(rootView, id);
                                if (subtitleText != null) {
                                    id = com.sendbird.uikit.f_2.Y2;
                                    TextView timeText = (TextView) G1.b_2.a(rootView, id);
                                    if (timeText != null) {
                                        // The ConstraintLayout cast on rootView happens last, only
                                        // after all eight lookups succeed.
                                        return new MessageHeaderBinding2((ConstraintLayout) rootView, barrier, avatarImage, iconImage, firstPlaceholder, secondPlaceholder, titleText, subtitleText, timeText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with the barrier and both images present but the first placeholder absent, id
        // is f_2.D1 here, so the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
