/*
 * Draws a stroke whose color comes from an animation and whose paint may carry an animated color
 * filter, handing the stroke itself to BaseStrokeContent. Value callbacks for COLOR and
 * COLOR_FILTER are handled here after the base class has seen them. Both animations are registered
 * with the layer and report changes back to this object.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import keyframe.ColorKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.ValueCallbackKeyframeAnimation;
import property.AnimationProperty;
import value.ValueCallback;

public class StrokeContent extends BaseStrokeContent {
    public final String name;
    public final boolean hidden;
    public final BaseLayer layer;
    public final KeyframeAnimation<Integer, Integer> colorAnimation;
    public KeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    /**
     * Remembers the filter animation once it is registered with the layer, so later callbacks
     * reuse it instead of registering another.
     */
    private KeyframeAnimation<ColorFilter, ColorFilter> registeredColorFilterAnimation;

    public StrokeContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeStroke stroke) {
        super(lottieDrawable, layer, stroke.b().toPaintCap(), stroke.e().toPaintJoin(), stroke.g(), stroke.i(),
                stroke.j(), stroke.f(), stroke.d());
        this.layer = layer;
        name = stroke.h();
        hidden = stroke.k();

        colorAnimation = stroke.c().a();
        colorAnimation.addUpdateListener(this);
        layer.h(colorAnimation);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        if (property == AnimationProperty.COLOR) {
            // The unchecked cast assumes the caller passes a callback typed for the given
            // property.
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == AnimationProperty.COLOR_FILTER) {
            if (callback == null) {
                // A null callback stops draw from applying a filter, while the registered
                // animation is kept for reuse.
                colorFilterAnimation = null;
            } else if (registeredColorFilterAnimation != null) {
                registeredColorFilterAnimation.setValueCallback((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation = registeredColorFilterAnimation;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.h(colorFilterAnimation);
                registeredColorFilterAnimation = colorFilterAnimation;
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden stroke draws nothing, not even through the base class.
        if (hidden) {
            return;
        }

        // colorAnimation must be a ColorKeyframeAnimation, or this cast throws ClassCastException.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
