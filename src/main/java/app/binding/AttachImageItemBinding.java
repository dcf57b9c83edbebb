/*
 * Binds one attached-image item onto its card: the picture, the registration date, the uploader's
 * profile, a title that shows either user or workplace text, and a click that hands the image to a
 * listener. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind;
 * executeBindings later copies and clears the bits under the object lock and refreshes only the
 * views whose inputs changed. The bits are image 0x1, width 0x2, listener 0x4, height 0x8 and full
 * refresh 0x10, while 0x20 and 0x40 are set during a pass to pick the title source. Width picks
 * the title text and height drives the visibility of rootLayout.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.datetime.DateTimeUtils;
import app.text.AppUtils;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.AttachImageData;
import me.obteno.io.shared.workplace.TraceData;

import org.joda.time.format.DateTimeFormatter;

public class AttachImageItemBinding extends AttachImageBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the card is looked up by id, in binding slot 6; the other views are found through
        // their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.cardView, 6);
    }

    // views
    public final ConstraintLayout mRootLayout;
    // variables
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mClickListener;

    public AttachImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, covering the root, the five tagged views and the card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AttachImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's view parameters: card 6, rootLayout
        // 2, subtitle 3, image 1, title 4, profile 5.
        super(bindingComponent, root, 0, (CardView) bindings[6],
                (ConstraintLayout) bindings[2], (IOTextView) bindings[3],
                (ImageView) bindings[1], (IOTextView) bindings[4],
                (IProfileView) bindings[5]);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        // Slot 0 is the outer layout; this class keeps it itself because the click listener is
        // attached to it.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields or LiveData are registered, so outside changes never mark this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the four variable ids handled here; a value of the wrong type
        // fails at the cast.
        if (25 == variableId) {
            setImage((AttachImageData) variable);
        } else if (33 == variableId) {
            setWidth((Integer) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else if (44 == variableId) {
            setHeight((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setImage(AttachImageData image) {
        this.mImage = image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(ResultListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // No view update tests bit 0x4, because the listener is read when a click happens, in
            // onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setWidth(Integer width) {
        this.mWidth = width;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setHeight(Integer height) {
        this.mHeight = height;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The fields are read at click time, so the latest image and listener are used. A null
        // listener makes the click do nothing, and a null image is passed on as it is.
        AttachImageData image = mImage;
        ResultListener listener = mListener;
        if (listener != null) {
            listener.onResult(image);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass marks the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AttachImageData image = mImage;
        Integer width = mWidth;
        Integer height = mHeight;
        String nameText = null;
        UserLegacy userInfo;
        String attachImg;
        String regDateText;
        // Mask 0x11 means the image changed or a full refresh is running; the date, picture and
        // profile depend only on the image.
        if ((dirtyFlags & 0x11L) != 0L) {
            DateTimeFormatter dateFormat = DateTimeUtils.DOT_DATE_MINUTE;
            String regDate;
            if (image != null) {
                userInfo = image.USER_INFO;
                regDate = image.REG_DT;
                attachImg = image.ATTACH_IMG;
            } else {
                userInfo = null;
                regDate = null;
                attachImg = null;
            }
            regDateText = DateTimeUtils.formatLocalizedDateMinute(regDate, dateFormat);
        } else {
            regDateText = null;
            userInfo = null;
            attachImg = null;
        }
        // Mask 0x13 adds width, because the title depends on both the image and the width.
        long widthFlags = dirtyFlags & 0x13L;
        boolean infoInverted = false;
        boolean showUser;
        if (widthFlags != 0L) {
            // safeUnbox turns a null width into 0. For example, width 0 or null sets 0x40 (user
            // text), and width 1 sets 0x20 (workplace text), so only one title text is built
            // below.
            showUser = ViewDataBinding.safeUnbox(width) == 0;
            // 0x40 selects the user text, 0x20 the workplace text
            if (showUser) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        } else {
            showUser = false;
        }
        long heightFlags = dirtyFlags & 0x18L;
        if (heightFlags != 0L) {
            // Height exactly 1 gives false; any other value, including null, which unboxes to 0,
            // gives true.
            infoInverted = ViewDataBinding.safeUnbox(height) != 1;
        }
        String workplaceText;
        String userText;
        // At most one of 0x20 and 0x40 is set in a pass, so only the text the title needs is
        // built.
        if ((dirtyFlags & 0x60L) != 0L) {
            if ((dirtyFlags & 0x20L) != 0L) {
                TraceData workplaceInfo;
                if (image != null) {
                    workplaceInfo = image.WORKPLACE_INFO;
                } else {
                    workplaceInfo = null;
                }
                String workplaceCode;
                String workplaceName;
                if (workplaceInfo != null) {
                    workplaceCode = workplaceInfo.WORKPLACE_CODE;
                    workplaceName = workplaceInfo.WORKPLACE_NAME;
                } else {
                    workplaceName = null;
                    workplaceCode = null;
                }
                // The workplace name is followed by its code, wrapped by AppUtils.wrapParentheses.
                workplaceText = workplaceName + AppUtils.wrapParentheses(workplaceCode);
            } else {
                workplaceText = null;
            }
            if ((dirtyFlags & 0x40L) != 0L) {
                if (image != null) {
                    // userInfo is set only in the 0x11 block, so after a change to width alone it
                    // would still be null; it is read again from the image here.
                    userInfo = image.USER_INFO;
                }
                String userName;
                String empId;
                if (userInfo != null) {
                    userName = userInfo.Name;
                    empId = userInfo.EMP_ID;
                } else {
                    userName = null;
                    empId = null;
                }
                userText = userName + AppUtils.wrapParentheses(empId);
            } else {
                userText = null;
            }
        } else {
            userText = null;
            workplaceText = null;
        }
        long nameFlags = dirtyFlags & 0x13L;
        if (nameFlags != 0L) {
            // A width-only pass also reaches this line, because 0x13 includes 0x2.
            nameText = showUser ? userText : workplaceText;
        }

        // batch finished
        if (heightFlags != 0L) {
            // Views are written only after every value has been worked out, and each write is
            // guarded by the same mask that computed its value.
            ViewBindingAdaptersKt.setVisibilityInverted(this.rootLayout, infoInverted);
        }
        if ((dirtyFlags & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, regDateText);
            me.obteno.io.architecture.place.photo.main.PlacePhotoMainBindings.loadImageCropped(this.imageView, attachImg);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, userInfo);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The listener never changes, so it is attached only on a full refresh.
            this.mRootLayout.setOnClickListener(mClickListener);
        }
        if (nameFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, nameText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: the single full-refresh bit replaces any pending bits,
            // since every guarded block also fires on 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
