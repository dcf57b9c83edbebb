package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import me.obteno.io.architecture.place.add.PlaceAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Base binding for the older workplace add screen's face page (layout zz_place_add_face): the face
 * photo and its title, the next and back buttons, the toolbar and the guide texts, with the page's
 * view model.
 */
public abstract class PlaceAddBinding extends androidx.databinding.ViewDataBinding {

    public final IOTextView titleView;
    public final ImageView imageView;
    public final NestedScrollView scrollView;
    /** The next button, enabled once a face photo is taken. */
    public final IOTextView firstText;
    public final IOTextView secondText;
    public final IOSubToolBarV2View toolbar;
    public final IOTextView thirdText;
    public final IOTextView fourthText;
    public final IOTextView fifthText;

    public PlaceAddViewModel viewModel;

    public PlaceAddBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView,
            ImageView imageView, NestedScrollView scrollView, IOTextView firstText, IOTextView secondText,
            IOSubToolBarV2View toolbar, IOTextView thirdText, IOTextView fourthText, IOTextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.toolbar = toolbar;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public abstract void setViewModel(PlaceAddViewModel viewModel);
}
