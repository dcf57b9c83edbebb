package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.fragment.ProfileViewModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base of the profile dialog binding (ProfileDialogFragment; app.binding.ProfileFragmentBinding
 * maps the views): the views in the order that subclass passes them, named as it and the dialog
 * read them, and the bound ProfileViewModel.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull public final ImageView avatar;
    @NonNull public final IOTextView nameText;
    @NonNull public final IOTextView emailText;
    @NonNull public final IOTextView captionText;
    @NonNull public final ImageView iconImage;
    @NonNull public final IOTextView labelText;
    @NonNull public final IOTextView followText;
    @NonNull public final IOTextView followerText;
    @NonNull public final Guideline guideline;
    @NonNull public final CardView card;
    @NonNull public final ConstraintLayout headerLayout;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final View divider;
    @NonNull public final ImageView badgeImage;
    @NonNull public final IOTextView badgeText;
    @NonNull public final ImageView menuImage;
    @NonNull public final IOTextView menuText;
    @NonNull public final ImageView closeImage;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final IOTextView statusText;
    @NonNull public final IOTextView titleText;
    @NonNull public final ImageView moreImage;
    @NonNull public final IOTextView subtitleText;
    @NonNull public final IOTextView footerText;

    @Nullable
    protected ProfileViewModel viewModel;

    protected FragmentProfileBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView avatar, IOTextView nameText, IOTextView emailText, IOTextView captionText,
            ImageView iconImage, IOTextView labelText, IOTextView followText, IOTextView followerText,
            Guideline guideline, CardView card, ConstraintLayout headerLayout,
            ConstraintLayout contentLayout, View divider, ImageView badgeImage, IOTextView badgeText,
            ImageView menuImage, IOTextView menuText, ImageView closeImage, ProgressBar progressBar,
            IOTextView statusText, IOTextView titleText, ImageView moreImage, IOTextView subtitleText,
            IOTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.followText = followText;
        this.followerText = followerText;
        this.guideline = guideline;
        this.card = card;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.menuImage = menuImage;
        this.menuText = menuText;
        this.closeImage = closeImage;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.titleText = titleText;
        this.moreImage = moreImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

    @Nullable
    public ProfileViewModel getViewModel() {
        return viewModel;
    }
}
