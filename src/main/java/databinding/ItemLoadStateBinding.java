package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.KotlinBasePagedDataLoadStateAdapter.DataLoadStateAdapter.LoadStateViewHolder.DisplayState;
import me.obteno.io.cps.R;

/**
 * Binding of a paged list's load-state row (item_load_state): the progress while a page loads,
 * the empty or error icon and message, and the retry button. Written from its caller,
 * KotlinBasePagedDataLoadStateAdapter's LoadStateViewHolder; no first-commit class binds it.
 */
public abstract class ItemLoadStateBinding extends ViewDataBinding {
    public final ProgressBar progress;
    public final ImageView icon;
    public final TextView message;
    public final TextView retryButton;
    @Nullable
    protected DisplayState mState;

    protected ItemLoadStateBinding(Object bindingComponent, View root, int localFieldCount,
                                   ProgressBar progress, ImageView icon, TextView message, TextView retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.progress = progress;
        this.icon = icon;
        this.message = message;
        this.retryButton = retryButton;
    }

    public abstract void setState(@Nullable DisplayState state);

    @NonNull
    public static ItemLoadStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemLoadStateBinding>inflateInternal(inflater, R.layout.item_load_state, root, attachToRoot, null);
    }
}
