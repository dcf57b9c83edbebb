package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import me.obteno.io.architecture.place.list.PlaceListFragment.PlaceListAdapter.PlaceListItem.WorkplaceItem;
import me.obteno.io.cps.R;

/**
 * Binding of a workplace row of the places screen's list (list_item_place_info6): its star or
 * tack, name with code, address, assigned users and distance. Written from its caller,
 * PlaceListFragment's PlaceViewHolder; no first-commit class binds this layout.
 */
public abstract class PlaceInfoItemBinding extends ViewDataBinding {
    public final ImageView iconButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView userCountText;
    public final TextView distanceText;
    @Nullable
    protected WorkplaceItem mItem;
    @Nullable
    protected ItemClickListener mListener;

    protected PlaceInfoItemBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView iconButton, TextView titleText, TextView subtitleText,
                                   TextView userCountText, TextView distanceText) {
        super(bindingComponent, root, localFieldCount);
        this.iconButton = iconButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.userCountText = userCountText;
        this.distanceText = distanceText;
    }

    public abstract void setItem(@Nullable WorkplaceItem item);

    public abstract void setListener(@Nullable ItemClickListener listener);

    @NonNull
    public static PlaceInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PlaceInfoItemBinding>inflateInternal(inflater, R.layout.list_item_place_info6, root, attachToRoot, null);
    }
}
