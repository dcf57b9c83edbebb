package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import me.obteno.io.architecture.common.dialog.AIScanImageViewModel;

/**
 * Base for the dialog binding. It holds the animation and image views and the image scan dialog's
 * view model variable.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {

    public AIScanImageViewModel viewModel;

    public final LottieAnimationView animation;

    public final ImageView image;

    public BaseDialogBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image, com.airbnb.lottie.LottieAnimationView animation
        ) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.animation = animation;
        this.image = image;
    }

}
