/*
 * Binds one selectable group row: a name, a check icon, an arrow icon and a badge icon. The row is
 * driven by a group model nested in the group select fragment's adapter. Inflation runs through
 * the four-argument overload into inflateInternal with the baseLegoReportGroup layout.
 * setSelectedItem is left to the implementing class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectFragment;

public abstract class BaseLegoReportGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView badgeIcon;

    /**
     * The row's model variable, typed as the adapter's nested UiModel group entry; setSelectedItem
     * is its setter.
     */
    public LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel mSelectedItem;

    public BaseLegoReportGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, ImageView checkIcon, ImageView arrowIcon, ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.checkIcon = checkIcon;
        this.arrowIcon = arrowIcon;
        this.badgeIcon = badgeIcon;
    }

    @NonNull
    public static BaseLegoReportGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null component to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BaseLegoReportGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // The cast relies on the baseLegoReportGroup layout being bound to this class.
        return (BaseLegoReportGroupBinding) inflateInternal(inflater, R.layout.baseLegoReportGroup, root, attachToRoot, component);
    }

    public abstract void setSelectedItem(@Nullable LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel selectedItem);

}
