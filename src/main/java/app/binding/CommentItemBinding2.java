/*
 * Binds one comment card: CommentData fills name, date, comment text, an image card and the
 * visibility of the avatar image, while a UserLegacy drives the profile view. A
 * UserCommentListener receives clicks through three ClickListeners with source ids 1, 2 and 3.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings
 * updates the comment views on bits 0x2 or 0x8, attaches click listeners only on 0x8, and updates
 * the profile view on bits 0x1 or 0x8. onClick reads the current fields at click time, so
 * listeners never need rebinding.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.UserCommentListener;
import me.obteno.io.architecture.fieldreport.main.view.IOTranslatableView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.comment.CommentData;
import me.obteno.io.shared.user.UserLegacy;

public class CommentItemBinding2 extends ProfileCommentBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final CardView cardView;
    public final ImageView imageView;
    // listeners
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;

    public CommentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and seven views, two of which (card at 5 and image at 6) are kept
        // in this class, not the super class.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public CommentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (IOTextView) bindings[2]
            , (IProfileView) bindings[1]
            , (IOTranslatableView) bindings[4]
            );
        // Clears the binding tags mapBindings used to locate each view, so they are not taken for
        // real view tags.
        this.commentText.setTag(null);
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[5];
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.imageView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.profileView.setTag(null);
        this.translatableText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListeners(this, 1);
        mCallback6 = new ClickListeners(this, 2);
        mCallback7 = new ClickListeners(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that attaches click listeners, so the constructor's
                // invalidateAll is what wires them on the first bind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted: 51 for the user, 25 for the comment and 27 for the listener;
        // anything else returns false.
        if (51 == variableId) {
            setUser((UserLegacy) variable);
        }
        else if (25 == variableId) {
            setCommentData((CommentData) variable);
        }
        else if (27 == variableId) {
            setProfile((UserCommentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentData(CommentData CommentData) {
        this.commentData = CommentData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProfile(UserCommentListener ProfileData) {
        this.profileData = ProfileData;
        synchronized(this) {
            // profileData is read only when a click happens, so this flag triggers no view update
            // in executeBindings().
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setUser(UserLegacy User) {
        // Bit 0x1 is included only in the 0x9 mask, so a new user refreshes the profile view and
        // nothing else.
        this.userData = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLegacy userData = this.userData;
        int commentDataVisibleMoreViewVISIBLEViewGONE = 0;
        java.lang.String commentDataUserName = null;
        java.lang.String commentDataCommentDate = null;
        java.lang.String commentDataImagePath = null;
        boolean commentDataVisibleMore = false;
        java.lang.String commentDataComment = null;
        CommentData commentData = this.commentData;

        // 0xa is the commentData bit 0x2 plus the rebind-all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {



                if (commentData != null) {
                    // read commentData.getUserName()
                    commentDataUserName = commentData.getUserName();
                    // read commentData.getCommentDate()
                    commentDataCommentDate = commentData.getCommentDate();
                    // read commentData.getImagePath()
                    commentDataImagePath = commentData.getImagePath();
                    // read commentData.getComment()
                    commentDataComment = commentData.getComment();
                    // read commentData.isVisibleMore()
                    commentDataVisibleMore = commentData.isVisibleMore();
                }


            // Bits 0x10 and 0x20 record which branch of isVisibleMore was taken; no later mask
            // reads them.
            if((dirtyFlags & 0xaL) != 0) {
                if (commentDataVisibleMore) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read commentData.isVisibleMore() ? View.VISIBLE : View.GONE
                commentDataVisibleMoreViewVISIBLEViewGONE = ((commentDataVisibleMore) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.commentText, commentDataCommentDate);
            // The same image path drives both the card's visibility and the image inside it.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.cardView, commentDataImagePath);
            ViewBindingAdaptersKt.loadImageUrl(this.imageView, commentDataImagePath);
            this.avatarImage.setVisibility(commentDataVisibleMoreViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, commentDataUserName);
            ViewBindingAdaptersKt.bindContent(this.translatableText, commentDataComment);
        }
        // Only rebind-all reaches here, so listeners are set once per invalidateAll, not on every
        // comment change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(this.mCallback7);
            this.avatarImage.setOnClickListener(this.mCallback6);
            this.profileView.setOnClickListener(this.mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, userData);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        CommentData commentData = this.commentData;
        UserLegacy user = this.userData;
        // profileData != null
        boolean profileDataJavaLangObjectNull = false;
        UserCommentListener profileData = this.profileData;
        // profileData != null && commentData != null
        boolean profileDataJavaLangObjectNullCommentDataJavaLangObjectNull = false;



        // Both checks use fields read at click time, so a listener set after the last bind is
        // still used.
        profileDataJavaLangObjectNull = (profileData) != (null);
        profileDataJavaLangObjectNullCommentDataJavaLangObjectNull = (profileDataJavaLangObjectNull) && ((commentData) != (null));

        switch(sourceId) {
            // Id 1 comes from the profile view; the user is passed even when it is null, since
            // only profileData is checked.
            case 1: {
                if(profileDataJavaLangObjectNull) {
                    profileData.onUserSelected(user);
                }
                break;
            }
            // Id 2 comes from the avatar image and passes the comment object, which may be null
            // here.
            case 2: {
                if(profileDataJavaLangObjectNull) {
                    profileData.onCommentSelected(commentData);
                }
                break;
            }
            // Id 3 comes from the image card and needs commentData non-null because it reads the
            // image path.
            case 3: {
                if(profileDataJavaLangObjectNullCommentDataJavaLangObjectNull) {
                    profileData.onTextChanged(commentData.getImagePath());
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): commentData
        flag 2 (0x4L): profileData
        flag 3 (0x8L): rebind all
        flag 4 (0x10L): commentData.isVisibleMore() is false
        flag 5 (0x20L): commentData.isVisibleMore() is true
    flag mapping end*/
}
