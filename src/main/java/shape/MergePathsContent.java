/*
 * Produces one path from an animated shape, filled with the even-odd rule and passed through trim
 * paths gathered from earlier contents. The path animation and each collected trim path notify
 * this object, which clears the cache flag and invalidates the drawable. getPath then rebuilds the
 * path on its next call and reuses it until another change.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

import keyframe.KeyframeAnimation;
import model.ShapePath;

public class MergePathsContent implements PathContent, KeyframeAnimation.AnimationListener {
    public final Path path = new Path();

    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final KeyframeAnimation<?, Path> pathAnimation;

    // true while the cached path is up to date
    public boolean dirty;
    public TrimPathContentMerge trimPathMerger = new TrimPathContentMerge();

    public MergePathsContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath mergePaths) {
        name = mergePaths.getName();
        hidden = mergePaths.isHidden();
        drawable = lottieDrawable;
        pathAnimation = mergePaths.getShape().a();
        layer.h(pathAnimation);
        pathAnimation.addUpdateListener(this);

    }

    private void markDirty() {
        // Setting the flag to false forces the next getPath call to rebuild the path.
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void onValueChanged() {
        markDirty();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only SIMULTANEOUSLY trim paths from contentsBefore are collected and subscribed to, and
        // contentsAfter is ignored.
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPathMerger.addTrimPath(trimPath);
                    trimPath.addUpdateListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields the just-reset empty path, which stays cached until the next
        // change.
        if (hidden) {
            dirty = true;
            return path;
        }
        path.set(pathAnimation.getValue());
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPathMerger.apply(path);
        dirty = true;
        return path;
    }
}
