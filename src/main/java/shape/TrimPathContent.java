/*
 * Holds the start, end and offset animations of a trim path and forwards any change in them to its
 * own listeners. Each of the three animations is registered with the layer and calls
 * onValueChanged, which notifies listeners in registration order. MergePathsContent subscribes
 * here for SIMULTANEOUSLY trims.
 */
package shape;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

import keyframe.KeyframeAnimation;

public class TrimPathContent implements Content, KeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    /**
     * There is no duplicate check, so a listener added twice is notified twice for each change.
     */
    public final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final ShapeTrimPath.Type type;
    public final KeyframeAnimation<?, Float> start;
    public final KeyframeAnimation<?, Float> end;
    public final KeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.c();
        hidden = trimPath.g();
        type = trimPath.f();
        start = trimPath.e().a();
        end = trimPath.b().a();
        offset = trimPath.d().a();
        layer.h(start);
        layer.h(end);
        layer.h(offset);
        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is re-read on each pass, so a listener added during notification is also called
        // in that same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing.
    }

    public void addUpdateListener(KeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public KeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public KeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public KeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }
}
