/*
 * Abstract binding for the player layout. It holds final references to a play button, a constraint
 * layout, a poster image and an ExoPlayer PlayerView. Its static inflate helpers go through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass that carries the binding
 * logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView mPlayButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mLayout;
    @NonNull
    public final ImageView mPosterView;
    @NonNull
    public final PlayerView mPlayerView;

    /**
     * Each view reference is set once here. localFieldCount is passed unchanged to
     * ViewDataBinding.
     */
    public PlayerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView PlayButton
        , androidx.constraintlayout.widget.ConstraintLayout Layout
        , ImageView PosterView
        , PlayerView PlayerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mPlayButton = PlayButton;
        this.mLayout = Layout;
        this.mPosterView = PosterView;
        this.mPlayerView = PlayerView;
    }
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component returned here is not used, and the overload below receives null.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Nullable
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the view comes back detached and the
        // caller must add it.
        return (PlayerLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.player_layout, null, false, bindingComponent);
    }
}
