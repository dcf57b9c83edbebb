/*
 * Abstract binding for a visit-history card. It keeps its dividers, spacer, card, profile view and
 * text views, and carries a view model and a visit-history record that concrete subclasses bind
 * through the two abstract setters. The constructor only stores the views it is handed. Both
 * inflate overloads reach inflateInternal with the placeVisitHistory layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class PlaceVisitHistoryBinding3 extends ViewDataBinding {

    // views
    public final View topDivider;
    public final View bottomDivider;
    public final CardView card;
    public final IOTextView dateText;
    public final IOTextView timeText;
    public final IOTextView placeText;
    public final IOTextView countText;
    public final View divider;
    public final IOTextView nameText;
    public final IProfileView profile;
    public final View spacer;
    public final IOTextView memoText;
    // variables
    public PlaceDetailVisitHistoryViewModel viewModel;
    public PlaceInfoVisitHistoryData visitHistory;

    /**
     * Views must arrive in this exact order. Four are plain Views and six are IOTextViews, so a
     * swapped argument still compiles but binds text or spacing to the wrong view.
     */
    public PlaceVisitHistoryBinding3(Object bindingComponent, View root, int localFieldCount
        , View topDivider
        , View bottomDivider
        , CardView card
        , IOTextView dateText
        , IOTextView timeText
        , IOTextView placeText
        , IOTextView countText
        , View divider
        , IOTextView nameText
        , IProfileView profile
        , View spacer
        , IOTextView memoText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.card = card;
        this.dateText = dateText;
        this.timeText = timeText;
        this.placeText = placeText;
        this.countText = countText;
        this.divider = divider;
        this.nameText = nameText;
        this.profile = profile;
        this.spacer = spacer;
        this.memoText = memoText;
    }
    public static PlaceVisitHistoryBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * The cast assumes the placeVisitHistory layout's binding extends this class; attachToRoot
     * decides whether the inflated view is added to root.
     */
    public static PlaceVisitHistoryBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (PlaceVisitHistoryBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.placeVisitHistory, root, attachToRoot, bindingComponent);
    }
    /**
     * Both variables are set only through these abstract methods, so the concrete binding decides
     * how each change reaches the views.
     */
    public abstract void setVisitHistory(PlaceInfoVisitHistoryData visitHistory);
    public abstract void setViewModel(PlaceDetailVisitHistoryViewModel viewModel);
}
