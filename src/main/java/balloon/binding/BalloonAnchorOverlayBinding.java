/*
 * Binds a view whose root is a BalloonAnchorOverlayView and exposes that single view through two
 * fields and getRoot. Either inflate creates the view and then calls bind, or bind is called
 * directly on an existing view.
 */
package balloon.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.w_2;

import viewbinding.ViewBinding;

public final class BalloonAnchorOverlayBinding implements ViewBinding {
    
    public final BalloonAnchorOverlayView anchorOverlay;
    
    public final BalloonAnchorOverlayView overlayRoot;
    
    public BalloonAnchorOverlayBinding(BalloonAnchorOverlayView rootView,
            BalloonAnchorOverlayView overlayRoot) {
        this.anchorOverlay = rootView;
        this.overlayRoot = overlayRoot;
    }
    
    
    public static BalloonAnchorOverlayBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the view is a BalloonAnchorOverlayView, and
        // the same object fills both fields.
        BalloonAnchorOverlayView view2 = (BalloonAnchorOverlayView) view;
        return new BalloonAnchorOverlayBinding(view2, view2);
    }
    
    
    public static BalloonAnchorOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the view is added at most once, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(w_2.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    public BalloonAnchorOverlayView getRoot() {
        return anchorOverlay;
    }
    
}
