/*
 * Wraps a FrameLayout root and five required child views found by ID, giving typed access to the
 * image, rounded container, arrow, text and overlay views. inflate creates the root without
 * attaching it, optionally adds it to the parent, and passes it to bind. bind looks the children
 * up in a fixed order and fails as soon as one is absent.
 */
package balloon.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.v_2;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.skydoves.balloon.w_2;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class BalloonLayoutBinding implements ViewBinding {
    
    public final FrameLayout arrowLayout;
    
    public final FrameLayout contentLayout;
    
    public final ImageView imageView;
    
    public final FrameLayout overlayLayout;
    
    public final RadiusLayout radiusLayout;
    
    public final FrameLayout rootLayout;
    
    public final VectorTextView textView;
    
    public BalloonLayoutBinding(FrameLayout rootView, FrameLayout contentLayout, ImageView imageView,
            RadiusLayout radiusLayout, FrameLayout arrowLayout, VectorTextView textView, FrameLayout overlayLayout) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.radiusLayout = radiusLayout;
        this.arrowLayout = arrowLayout;
        this.textView = textView;
        this.overlayLayout = overlayLayout;
    }
    
    
    public static BalloonLayoutBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // id always holds the ID of the most recent lookup, so when a lookup returns null the
        // exception below names exactly that view. For example, if imageView is found but the
        // v_2.b lookup fails, the message names the v_2.b resource.
        int id;
        id = v_2.a;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = v_2.b;
            RadiusLayout radiusLayout = (RadiusLayout) ViewBindings.findChildViewById(view, id);
            if (radiusLayout != null) {
                id = v_2.c;
                FrameLayout arrowLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (arrowLayout != null) {
                    id = v_2.d;
                    VectorTextView textView = (VectorTextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = v_2.e;
                        FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (overlayLayout != null) {
                            // contentLayout and rootLayout are the same FrameLayout, and each
                            // child cast throws ClassCastException if the found view has another
                            // type.
                            return new BalloonLayoutBinding(rootView, /* contentLayout= */rootView, imageView, radiusLayout, arrowLayout, textView, overlayLayout);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null, and getResourceName throws its
        // own exception if the ID is unknown to the resources.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
    
    
    public static BalloonLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately so that bind always receives the inflated root itself
        // rather than the parent.
        View root = inflater.inflate(w_2.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    public FrameLayout getRoot() {
        return rootLayout;
    }
    
}
