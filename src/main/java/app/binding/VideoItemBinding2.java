/*
 * Binds a Video onto a list item and shows or hides its container according to whether transcoding
 * is complete. setVideo stores the video, raises bit 0x1 and requests a rebind, while
 * invalidateAll raises 0x2. executeBindings runs its work when either bit is set and passes the
 * negated completion test to setVisibilityInverted.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.data.G;

public class VideoItemBinding2 extends VideoItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Both play images have no expressions, so mapBindings places them by id into slots 1 and
        // 2. They are passed to the superclass in the order 2, then 1.
        sViewsWithIds.put(R.id.PlayScreenImage, 1);
        sViewsWithIds.put(R.id.PlayIconImage, 2);
    }

    public long mDirtyFlags = -1L;

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VideoItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[2]
              , (android.widget.ImageView) bindings[1]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0] /* itemContainer */
              );
        this.itemContainer.setTag(null);
        setRootTag(root);
        // This raises bit 0x2, so the first pass applies the container state even before a video
        // is set.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 25 :
                setVideo((me.obteno.io.architecture.data.common.Video) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setVideo(me.obteno.io.architecture.data.common.Video Video) {
        // The field is written before the bit is raised, so the requested pass reads the new
        // video.
        this.video = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.data.common.Video video = this.video;
        me.obteno.io.data.G.BOARD.TransCodeStatus videoTrStatus = null;
        boolean videoTrStatusCompleteNot = false;


        // A null video or a null trStatus makes COMPLETE.equals return false. The flag passed on
        // is then true, the same as for any status other than COMPLETE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (video != null) {
                    // read video.trStatus
                    videoTrStatus = video.getTrStatus();
                }


                // read G.BOARD.TransCodeStatus.COMPLETE.equals(video.trStatus)
                videoTrStatusCompleteNot = G.BOARD.TransCodeStatus.COMPLETE.equals(videoTrStatus);
                // read !G.BOARD.TransCodeStatus.COMPLETE.equals(video.trStatus)
                videoTrStatusCompleteNot = !videoTrStatusCompleteNot;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.itemContainer, videoTrStatusCompleteNot);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops a pending 0x1, which does no harm because the only mask, 0x3,
            // also contains 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
