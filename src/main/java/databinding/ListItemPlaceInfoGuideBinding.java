package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;
import me.obteno.io.architecture.place.map.PlaceMapFragment.PlaceAdapter.PlaceItem.GuideItem;
import me.obteno.io.cps.R;

/**
 * Binding of the places map's top-list guide row (list_item_place_info_guide), shown while no
 * workplace is pinned. Written from its caller, PlaceMapFragment's GuideViewHolder; no first-commit
 * class binds this layout.
 */
public abstract class ListItemPlaceInfoGuideBinding extends ViewDataBinding {
    public final TextView guideText;
    @Nullable
    protected GuideItem mItem;
    @Nullable
    protected ItemClickListener mListener;

    protected ListItemPlaceInfoGuideBinding(Object bindingComponent, View root, int localFieldCount, TextView guideText) {
        super(bindingComponent, root, localFieldCount);
        this.guideText = guideText;
    }

    public abstract void setItem(@Nullable GuideItem item);

    public abstract void setListener(@Nullable ItemClickListener listener);

    @NonNull
    public static ListItemPlaceInfoGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemPlaceInfoGuideBinding>inflateInternal(inflater, R.layout.list_item_place_info_guide, root, attachToRoot, null);
    }
}
