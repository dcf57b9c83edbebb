/*
 * Abstract base for the video item binding: it holds the thumbnail, play icon and container views
 * plus a video variable set through the abstract setVideo, and inflates R.layout.videoItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.data.common.Video;

public abstract class VideoItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ConstraintLayout itemContainer;
    public final ImageView playIcon;
    public final ImageView thumbnail;
    // variables
    public Video video;

    public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , ImageView playIcon
        , ConstraintLayout itemContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.itemContainer = itemContainer;
    }
    public static VideoItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // parent itself.
        return (VideoItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.videoItem, null, false, component);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setVideo(Video video);
}
