/*
 * Binds a ProfileFaceHistory to a row that shows up to three face history photos, a fourth avatar,
 * a name view and the last face change date. executeBindings reads the three history entries and
 * uses whether each one is null to drive the visibility of its avatar and of the divider and
 * bottom views. It loads a photo only when its entry exists. Five click listeners share one
 * onClick that switches on their id: id 1 sends the whole data object to the ResultListener, while
 * ids 2 to 5 pass a single history entry to the data's photo click function.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function1;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.user.FaceHistoryData;
import profile.ProfileFaceHistory;
import app.callbacks.ResultListener;

public class FaceHistoryBinding extends ProfileListBinding implements ClickListeners.ClickHandler {
    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    /**
     * Bits 1, 2 and 4 mark data, handler and full rebind. Bits 8 to 256 are set inside
     * executeBindings to record, for each entry, whether it is present (8, 32 and 128 for entries
     * two, one and three) or empty (16, 64 and 256).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the title is located by id, in slot 10; slots 0 to 9 hold the views whose tags the
        // constructor clears, giving the eleven slots passed to mapBindings.
        sparseIntArray.put(R.id.face_history_title, 10);
    }

    public FaceHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FaceHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOTextView) bindings[1], (View) bindings[6], (View) bindings[8], (IRectProfileView) bindings[5], (IRectProfileView) bindings[7], (IRectProfileView) bindings[9], (IRectProfileView) bindings[2], (IOTextView) bindings[10], (IOTextView) bindings[3], (IOTextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.nameView.setTag((Object) null);
        this.dividerView.setTag((Object) null);
        this.bottomView.setTag((Object) null);
        this.avatarView.setTag((Object) null);
        this.secondAvatarView.setTag((Object) null);
        this.thirdAvatarView.setTag((Object) null);
        this.fourthAvatarView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.statusView.setTag((Object) null);
        this.countView.setTag((Object) null);
        setRootTag(root);
        // Each listener is created with this handler and its own id, matching the cases in
        // onClick. The order of creation does not matter, only which view each listener is
        // attached to.
        this.mCallback4 = new ClickListeners(this, 4);
        this.mCallback2 = new ClickListeners(this, 2);
        this.mCallback5 = new ClickListeners(this, 5);
        this.mCallback3 = new ClickListeners(this, 3);
        this.mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ID 25 goes to setData and 27 to setHandler; other IDs return false.
        if (25 == variableId) {
            setData((ProfileFaceHistory) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setHandler((ResultListener) variable);
            return true;
        }
    }

    @Override
    public void setData(ProfileFaceHistory ProfileFaceHistory) {
        this.mData = ProfileFaceHistory;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(ResultListener AnswerViewModel) {
        // Only the handler bit is set, and no view in executeBindings depends on it, because the
        // click cases read mHandler when tapped.
        this.mHandler = AnswerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileFaceHistory data = this.mData;
        boolean isHistory02Empty = false;
        String lastFaceChangeDate;
        FaceHistoryData history01;
        FaceHistoryData history02;
        FaceHistoryData history03;
        boolean isHistory01Empty;
        boolean isHistory03Empty;
        // Mask 5 is the data bit or the full rebind bit, and only then are the entries read. A
        // null data object is treated as three empty entries with no date.
        if ((dirtyFlags & 5) != 0) {
            if (data != null) {
                history01 = data.getHistory01();
                history02 = data.getHistory02();
                history03 = data.getHistory03();
                lastFaceChangeDate = data.getLastFaceChangeDate();
            } else {
                lastFaceChangeDate = null;
                history01 = null;
                history02 = null;
                history03 = null;
            }
            isHistory01Empty = history01 == null;
            isHistory02Empty = history02 == null;
            isHistory03Empty = history03 == null;
            // record which image branch is needed for each history entry
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= isHistory01Empty ? 64 : 32;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= isHistory02Empty ? 16 : 8;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= isHistory03Empty ? 256 : 128;
            }
        } else {
            isHistory03Empty = false;
            isHistory01Empty = false;
            lastFaceChangeDate = null;
            history01 = null;
            history02 = null;
            history03 = null;
        }
        // Example: with entry one present, entry two null and entry three present, bits 32, 16 and
        // 128 are added. history01Image and history03Image are then read from FACE_IMG, while
        // history02Image stays null.
        String history01Image = (dirtyFlags & 32) != 0 && history01 != null ? history01.FACE_IMG : null;
        String history03Image = (dirtyFlags & 128) != 0 && history03 != null ? history03.FACE_IMG : null;
        String history02Image = (dirtyFlags & 8) != 0 && history02 != null ? history02.FACE_IMG : null;
        String thirdImage;
        // Images of empty entries are forced to null, and without a data bit or full rebind bit
        // all three are null. These values are used only inside the matching mask 5 block below.
        if ((dirtyFlags & 5) != 0) {
            if (isHistory02Empty) {
                history02Image = null;
            }
            if (isHistory01Empty) {
                history01Image = null;
            }
            thirdImage = !isHistory03Empty ? history03Image : null;
        } else {
            history01Image = null;
            history02Image = null;
            thirdImage = null;
        }
        // Listeners are attached only during a full rebind; fourthAvatarView is wired to id 2 and
        // the three history avatars to ids 3, 4 and 5.
        if ((dirtyFlags & 4) != 0) {
            this.nameView.setOnClickListener(this.mCallback1);
            this.avatarView.setOnClickListener(this.mCallback3);
            this.secondAvatarView.setOnClickListener(this.mCallback4);
            this.thirdAvatarView.setOnClickListener(this.mCallback5);
            this.fourthAvatarView.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 5) != 0) {
            // Each history avatar's visibility follows its own empty flag, while the divider
            // follows entry two and the bottom view follows entry three.
            ViewBindingAdaptersKt.setVisibilityInverted(this.dividerView, isHistory02Empty);
            ViewBindingAdaptersKt.setVisibilityInverted(this.bottomView, isHistory03Empty);
            ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, isHistory01Empty);
            me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt.setRectProfileImage(this.avatarView, history01Image);
            ViewBindingAdaptersKt.setVisibilityInverted(this.secondAvatarView, isHistory02Empty);
            me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt.setRectProfileImage(this.secondAvatarView, history02Image);
            ViewBindingAdaptersKt.setVisibilityInverted(this.thirdAvatarView, isHistory03Empty);
            me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt.setRectProfileImage(this.thirdAvatarView, thirdImage);
            // fourthAvatarView gets the same image as avatarView, and its visibility is not set
            // here.
            me.obteno.io.architecture.kotlin.QwaDetailListAdapterKt.setRectProfileImage(this.fourthAvatarView, history01Image);
            // statusView and countView are both driven by whether the date string is empty, and
            // countView also displays that date.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusView, lastFaceChangeDate);
            TextViewBindingAdapter.setText(this.countView, lastFaceChangeDate);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countView, lastFaceChangeDate);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 2 and 3 both send history entry one, id 4 sends entry two and id 5 sends entry
        // three. Each case does nothing if the data, its photo click function or the selected
        // entry is null.
        switch (sourceId) {
            // Id 1 comes from nameView; it hands the current data, possibly null, to the handler
            // when one is set.
            case 1:
                ProfileFaceHistory item = this.mData;
                ResultListener handler = this.mHandler;
                if (handler != null) {
                    handler.onResult(item);
                    return;
                }
                return;
            case 2:
                ProfileFaceHistory data = this.mData;
                if (data != null) {
                    Function1<FaceHistoryData, kotlin.Unit> listener = data.getPhotoClickListener();
                    if (listener != null) {
                        FaceHistoryData item2 = data.getHistory01();
                        if (item2 != null) {
                            listener.invoke(item2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ProfileFaceHistory data2 = this.mData;
                if (data2 != null) {
                    Function1<FaceHistoryData, kotlin.Unit> listener2 = data2.getPhotoClickListener();
                    if (listener2 != null) {
                        FaceHistoryData item3 = data2.getHistory01();
                        if (item3 != null) {
                            listener2.invoke(item3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ProfileFaceHistory data3 = this.mData;
                if (data3 != null) {
                    Function1<FaceHistoryData, kotlin.Unit> listener3 = data3.getPhotoClickListener();
                    if (listener3 != null) {
                        FaceHistoryData item4 = data3.getHistory02();
                        if (item4 != null) {
                            listener3.invoke(item4);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ProfileFaceHistory data4 = this.mData;
                if (data4 != null) {
                    Function1<FaceHistoryData, kotlin.Unit> listener4 = data4.getPhotoClickListener();
                    if (listener4 != null) {
                        FaceHistoryData item5 = data4.getHistory03();
                        if (item5 != null) {
                            listener4.invoke(item5);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
