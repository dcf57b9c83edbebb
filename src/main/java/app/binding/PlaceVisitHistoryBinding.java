/*
 * Abstract binding for the place_visit_history layout: three text views plus two variables, a
 * PlaceDetailVisitHistoryViewModel and one PlaceInfoVisitHistoryData entry, whose setters
 * subclasses implement. The static inflate methods build the layout and return its binding, and
 * the three-argument form delegates to the four-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;

public abstract class PlaceVisitHistoryBinding extends ViewDataBinding {
    /**
     * Both variables start as null; this class only declares them and their abstract setters.
     */
    public PlaceDetailVisitHistoryViewModel viewModel;
    public PlaceInfoVisitHistoryData visitData;
    public final IOTextView firstTextView;
    public final IOTextView secondTextView;
    public final IOTextView thirdTextView;

    public PlaceVisitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView firstTextView, IOTextView secondTextView, IOTextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public abstract void setViewModel(PlaceDetailVisitHistoryViewModel placeDetailVisitHistoryViewModel);

    public abstract void setVisitData(PlaceInfoVisitHistoryData placeInfoVisitHistoryData);

    public static PlaceVisitHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * With attachToRoot true and a non-null root, the inflated view is added to root. The returned
     * binding is cast from what inflateInternal creates for place_visit_history.
     */
    public static PlaceVisitHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PlaceVisitHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.place_visit_history, root, attachToRoot, component);
    }
}
