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
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem.WorkplaceItem;
import me.obteno.io.cps.R;

/**
 * Binding of a pinned workplace in the places map's top list (list_item_place_info7): its tack or
 * star, name with code and assigned users. Written from its caller, PlaceMapFragment's
 * PlaceViewHolder; no first-commit class binds this layout.
 */
public abstract class ListItemPlaceInfoBinding extends ViewDataBinding {
    public final ImageView listIcon;
    public final TextView nameText;
    public final TextView userCountText;
    @Nullable
    protected WorkplaceItem mItem;
    @Nullable
    protected ItemClickListener mListener;

    protected ListItemPlaceInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView listIcon, TextView nameText, TextView userCountText) {
        super(bindingComponent, root, localFieldCount);
        this.listIcon = listIcon;
        this.nameText = nameText;
        this.userCountText = userCountText;
    }

    public abstract void setItem(@Nullable WorkplaceItem item);

    public abstract void setListener(@Nullable ItemClickListener listener);

    @NonNull
    public static ListItemPlaceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemPlaceInfoBinding>inflateInternal(inflater, R.layout.list_item_place_info7, root, attachToRoot, null);
    }
}
