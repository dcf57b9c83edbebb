/*
 * Keeps the profile screen's views in step with a ProfileViewModel by observing 18 of its LiveData
 * values, each under a local field id from 0 to 17. A change to one of them reaches onFieldChange,
 * which sets the matching bit in mDirtyFlags. setViewModel sets the view-model bit, and
 * invalidateAll sets the initial-bind bit. executeBindings takes and clears the bits under the
 * object lock, re-reads only the values those bits select, and pushes them into text, visibility,
 * padding, image and click adapters. Clicks come back through ClickListeners into onClick, which
 * calls one view-model action per callback id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources2.DimenIds;
import me.obteno.io.architecture.common.fragment.ProfileViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

/**
 * Implements ClickListeners.ClickHandler so the nine ClickListeners built in the constructor can
 * hand their ids, 1 to 9, back to onClick on this same object.
 */
public class ProfileFragmentBinding extends binding.FragmentProfileBinding implements ClickListeners.ClickHandler {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves only the views of
     * this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views that have ids but no bindings, mapped to their binding slots
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 19 to 25 hold views that have ids but no binding expressions. The second
        // constructor casts these exact indices, so a change here must match the casts passed to
        // super.
        sViewsWithIds.put(R.id.cardView, 19);
        sViewsWithIds.put(R.id.contentLayout, 20);
        sViewsWithIds.put(R.id.guideline, 21);
        sViewsWithIds.put(R.id.headerLayout, 22);
        sViewsWithIds.put(R.id.iconImage, 23);
        sViewsWithIds.put(R.id.labelText, 24);
        sViewsWithIds.put(R.id.captionText, 25);
    }

    // Bits 0x1-0x20000 mark the observed LiveData fields, 0x40000 the view model,
    // 0x80000 the initial bind; higher bits record branches taken during a bind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView avatarImage;
    /**
     * There are nine listeners, one per id from 1 to 9, and each forwards its id to onClick. They
     * are attached to views only when the initial-bind bit 0x80000 is set.
     */
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Sizes the bindings array at 26 slots, which covers every index from 0 to 25 that the second
     * constructor reads.
     */
    public ProfileFragmentBinding(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Takes every view from a fixed slot: bound views sit at slots 0 to 18, and id-only views at
     * 19 to 25 as listed in sViewsWithIds. The 18 passed along equals the number of local field
     * ids, 0 to 17, that onFieldChange dispatches.
     */
    public ProfileFragmentBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 18, (ImageView) bindings[3], (IOTextView) bindings[18], (IOTextView) bindings[12], (IOTextView) bindings[25], (ImageView) bindings[23], (IOTextView) bindings[24], (IOTextView) bindings[11], (IOTextView) bindings[7], (Guideline) bindings[21], (CardView) bindings[19], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[20], (View) bindings[10], (ImageView) bindings[4], (IOTextView) bindings[6], (ImageView) bindings[5], (IOTextView) bindings[13], (ImageView) bindings[2], (ProgressBar) bindings[15], (IOTextView) bindings[16], (IOTextView) bindings[9], (ImageView) bindings[8], (IOTextView) bindings[17], (IOTextView) bindings[14]);
        // Clears the tag on each bound view once that view has been resolved from the bindings
        // array.
        avatar.setTag(null);
        nameText.setTag(null);
        emailText.setTag(null);
        followText.setTag(null);
        followerText.setTag(null);
        divider.setTag(null);
        // rootLayout and avatarImage are fields of this class rather than of the superclass, so
        // they are assigned here before their tags are cleared.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarImage = (ImageView) bindings[1];
        avatarImage.setTag(null);
        badgeImage.setTag(null);
        badgeText.setTag(null);
        menuImage.setTag(null);
        menuText.setTag(null);
        closeImage.setTag(null);
        progressBar.setTag(null);
        statusText.setTag(null);
        titleText.setTag(null);
        moreImage.setTag(null);
        subtitleText.setTag(null);
        footerText.setTag(null);
        // Ties the root view to this binding.
        setRootTag(root);
        // Each listener carries the id that onClick switches on. The id, not the field name,
        // decides the action, so mCallback7 reaches case 7.
        mCallback7 = new ClickListeners(this, 7);
        mCallback3 = new ClickListeners(this, 3);
        mCallback8 = new ClickListeners(this, 8);
        mCallback4 = new ClickListeners(this, 4);
        mCallback9 = new ClickListeners(this, 9);
        mCallback5 = new ClickListeners(this, 5);
        mCallback1 = new ClickListeners(this, 1);
        mCallback6 = new ClickListeners(this, 6);
        mCallback2 = new ClickListeners(this, 2);
        // Marks the initial bind and requests a rebind, so the first executeBindings sets every
        // view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. Any nonzero value, whether from a
        // field change, a new view model or the initial bind, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x80000 is part of every field mask in executeBindings, so this
        // one bit already selects every block and also the click-listener wiring.
        synchronized (this) {
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 54 is handled, and the value is cast to ProfileViewModel, so any other
        // type under that id throws ClassCastException. Every other id returns false, so the
        // caller knows the variable was not taken.
        if (54 == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id that executeBindings passed to updateLiveDataRegistration arrives
        // here, and case n sets bit 1 << n. For example, id 12, the loading LiveData, sets 0x1000.
        // An unknown id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelName((LiveData) object, fieldId);
        case 1 :
            return onChangeUserName((LiveData) object, fieldId);
        case 2 :
            return onChangeFollowerCount((LiveData) object, fieldId);
        case 3 :
            return onChangeFollowCount((LiveData) object, fieldId);
        case 4 :
            return onChangeRefreshing((LiveData) object, fieldId);
        case 5 :
            return onChangeFollowing((LiveData) object, fieldId);
        case 6 :
            return onChangeHeaderVisible((LiveData) object, fieldId);
        case 7 :
            return onChangeCoverImage((LiveData) object, fieldId);
        case 8 :
            return onChangeStatus((LiveData) object, fieldId);
        case 9 :
            return onChangeErrorMessage((LiveData) object, fieldId);
        case 10 :
            return onChangeBio((LiveData) object, fieldId);
        case 11 :
            return onChangeCounter((LiveData) object, fieldId);
        case 12 :
            return onChangeSubtitle((LiveData) object, fieldId);
        case 13 :
            return onChangeBadgeVisible((LiveData) object, fieldId);
        case 14 :
            return onChangeLoading((LiveData) object, fieldId);
        case 15 :
            return onChangeEmptyState((LiveData) object, fieldId);
        case 16 :
            return onChangeTitle((LiveData) object, fieldId);
        case 17 :
            return onChangeNickname((LiveData) object, fieldId);
        default :
            return false;
        }
    }
    /**
     * Accepts only field id 0: it sets bit 0x1 and returns true, while any other id leaves the
     * flags alone and returns false. The seventeen handlers below work the same way for bits 0x2
     * up to 0x20000.
     */
    private boolean onChangeViewModelName(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserName(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFollowerCount(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFollowCount(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRefreshing(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFollowing(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderVisible(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoverImage(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorMessage(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBio(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCounter(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeVisible(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 for field 12 is also part of the masks 0xc1004, 0xc1800 and 0xd1000. A loading
     * change therefore recomputes the schedule, leader and attendance visibility as well as the
     * progress bar.
     */
    private boolean onChangeLoading(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyState(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 for field 16 also appears in mask 0xd2000, so a change here recomputes the
     * managed padding on nameText as well as the attendance block.
     */
    public final boolean onChangeTitle(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNickname(LiveData object, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the flags and zeroes them under the lock. A change that lands while views are
        // being set therefore raises a fresh bit for another pass rather than being lost in this
        // one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local. When it is null, every LiveData below stays null, null is
        // registered for each id, and values fall back to null or, through safeUnbox, to false.
        ProfileViewModel viewModel = this.viewModel;
        String placeTextGet = null;
        CharSequence statusGet = null;
        boolean scheduled = false;
        boolean hasInfo = false;
        String userInfo = null;
        String phoneCodeGet = null;
        boolean canChat = false;
        Drawable moreImageGet = null;
        String groupGet = null;
        String placeGet = null;
        String phoneRawGet = null;
        boolean isLeader = false;
        LiveData loading3LiveData = null;
        Boolean loading3Get = null;
        boolean loading3 = false;
        boolean managed = false;
        CharSequence nameGet = null;
        String positionGet = null;
        LiveData canAttendanceLiveData = null;
        Boolean canAttendanceGet = null;
        boolean canAttendance = false;
        String place2Get = null;
        // 0xfffff covers the field bits 0x1 to 0x20000 plus the view-model bit 0x40000 and the
        // initial bit 0x80000. Each inner mask adds 0xc0000, so a new view model or an initial
        // bind re-reads every value.
        if ((dirtyFlags & 0xfffffL) != 0) {

            if ((dirtyFlags & 0xc0001L) != 0) {
                    LiveData placeText = null;
                    if (viewModel != null) {
                        placeText = viewModel.getPlaceTextLiveData();
                    }
                    // Registering under id 0 routes later changes of this LiveData to
                    // onFieldChange case 0. Every block below uses the id that matches its own bit
                    // in the same way.
                    updateLiveDataRegistration(0, placeText);


                    if (placeText != null) {
                        placeTextGet = (String) placeText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                    LiveData attendanceStatus = null;
                    if (viewModel != null) {
                        attendanceStatus = viewModel.getAttendanceStatusLiveData();
                    }
                    updateLiveDataRegistration(1, attendanceStatus);


                    if (attendanceStatus != null) {
                        statusGet = (CharSequence) attendanceStatus.getValue();
                    }
            }
            // Mask 0xc1004 adds the loading bit 0x1000 to this field's 0x4, because statusText's
            // visibility combines this flag with the loading state. The branch bit, 0x02000000 for
            // true or 0x01000000 for false, decides whether loading is fetched later.
            if ((dirtyFlags & 0xc1004L) != 0) {
                    LiveData canSchedule = null;
                    if (viewModel != null) {
                        canSchedule = viewModel.getCanScheduleLiveData();
                    }
                    updateLiveDataRegistration(2, canSchedule);


                    Boolean canScheduleGet = null;
                    if (canSchedule != null) {
                        canScheduleGet = (Boolean) canSchedule.getValue();
                    }
                    // safeUnbox turns a null Boolean, such as that of a LiveData with no value
                    // yet, into false.
                    scheduled = safeUnbox(canScheduleGet);
                if ((dirtyFlags & 0xc1004L) != 0) {
                    dirtyFlags |= scheduled ? 0x02000000L : 0x01000000L;
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    LiveData getHasInfo = null;
                    if (viewModel != null) {
                        getHasInfo = viewModel.getHasInfoLiveData();
                    }
                    updateLiveDataRegistration(3, getHasInfo);


                    Boolean getHasInfoGet = null;
                    if (getHasInfo != null) {
                        getHasInfoGet = (Boolean) getHasInfo.getValue();
                    }
                    hasInfo = safeUnbox(getHasInfoGet);
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    LiveData getEmpId = null;
                    if (viewModel != null) {
                        getEmpId = viewModel.getEmpIdLiveData();
                    }
                    updateLiveDataRegistration(4, getEmpId);


                    if (getEmpId != null) {
                        userInfo = (String) getEmpId.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    LiveData phoneCode = null;
                    if (viewModel != null) {
                        phoneCode = viewModel.getPhoneCodeLiveData();
                    }
                    updateLiveDataRegistration(5, phoneCode);


                    if (phoneCode != null) {
                        phoneCodeGet = (String) phoneCode.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    LiveData getCanChat = null;
                    if (viewModel != null) {
                        getCanChat = viewModel.getCanChatLiveData();
                    }
                    updateLiveDataRegistration(6, getCanChat);


                    Boolean getCanChatGet = null;
                    if (getCanChat != null) {
                        getCanChatGet = (Boolean) getCanChat.getValue();
                    }
                    canChat = safeUnbox(getCanChatGet);
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    LiveData attendanceIcon = null;
                    if (viewModel != null) {
                        attendanceIcon = viewModel.getAttendanceIconLiveData();
                    }
                    updateLiveDataRegistration(7, attendanceIcon);


                    if (attendanceIcon != null) {
                        moreImageGet = (Drawable) attendanceIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                    LiveData group = null;
                    if (viewModel != null) {
                        group = viewModel.getGroupLiveData();
                    }
                    updateLiveDataRegistration(8, group);


                    if (group != null) {
                        groupGet = (String) group.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                    LiveData place = null;
                    if (viewModel != null) {
                        place = viewModel.getGradeLiveData();
                    }
                    updateLiveDataRegistration(9, place);


                    if (place != null) {
                        placeGet = (String) place.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    LiveData phoneRaw = null;
                    if (viewModel != null) {
                        phoneRaw = viewModel.getPhoneRawLiveData();
                    }
                    updateLiveDataRegistration(10, phoneRaw);


                    if (phoneRaw != null) {
                        phoneRawGet = (String) phoneRaw.getValue();
                    }
            }
            // Follows the same pattern as the schedule block. Mask 0xc1800 also runs on a loading
            // change, and 0x00200000 or 0x00100000 records whether isLeader came out true.
            if ((dirtyFlags & 0xc1800L) != 0) {
                    LiveData leader = null;
                    if (viewModel != null) {
                        leader = viewModel.isLeaderLiveData();
                    }
                    updateLiveDataRegistration(11, leader);


                    Boolean leaderGet = null;
                    if (leader != null) {
                        leaderGet = (Boolean) leader.getValue();
                    }
                    isLeader = safeUnbox(leaderGet);
                if ((dirtyFlags & 0xc1800L) != 0) {
                    dirtyFlags |= isLeader ? 0x00200000L : 0x00100000L;
                }
            }
            // loading3LiveData and loading3Get are declared outside this block so that the later
            // branch steps can fall back on them when viewModel is null.
            if ((dirtyFlags & 0xc1000L) != 0) {
                    if (viewModel != null) {
                        loading3LiveData = viewModel.getLoadingLiveData();
                    }
                    updateLiveDataRegistration(12, loading3LiveData);


                    if (loading3LiveData != null) {
                        loading3Get = (Boolean) loading3LiveData.getValue();
                    }
                    loading3 = safeUnbox(loading3Get);
            }
            // Mask 0xd2000 joins this field's 0x2000 with the attendance bit 0x10000, since the
            // padding on nameText depends on both. 0x20000000 for managed true, or 0x10000000 for
            // false, decides whether canAttendance is read again below.
            if ((dirtyFlags & 0xd2000L) != 0) {
                    LiveData managedLiveData = null;
                    if (viewModel != null) {
                        managedLiveData = viewModel.getManagedLiveData();
                    }
                    updateLiveDataRegistration(13, managedLiveData);


                    Boolean managedGet = null;
                    if (managedLiveData != null) {
                        managedGet = (Boolean) managedLiveData.getValue();
                    }
                    managed = safeUnbox(managedGet);
                if ((dirtyFlags & 0xd2000L) != 0) {
                    if ((managed)) {
                                    dirtyFlags |= 0x20000000L;
                    }
                    else {
                                    dirtyFlags |= 0x10000000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    LiveData name = null;
                    if (viewModel != null) {
                        name = viewModel.getNameLiveData();
                    }
                    updateLiveDataRegistration(14, name);


                    if (name != null) {
                        nameGet = (CharSequence) name.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                    LiveData place2 = null;
                    if (viewModel != null) {
                        place2 = viewModel.getPlaceLiveData();
                    }
                    updateLiveDataRegistration(15, place2);


                    if (place2 != null) {
                        place2Get = (String) place2.getValue();
                    }
            }
            // Mask 0xd1000 joins the attendance bit 0x10000 with the loading bit 0x1000, since
            // subtitleText's visibility depends on both. 0x00800000 marks true and 0x00400000
            // marks false.
            if ((dirtyFlags & 0xd1000L) != 0) {
                    if (viewModel != null) {
                        canAttendanceLiveData = viewModel.getCanAttendanceLiveData();
                    }
                    updateLiveDataRegistration(16, canAttendanceLiveData);


                    if (canAttendanceLiveData != null) {
                        canAttendanceGet = (Boolean) canAttendanceLiveData.getValue();
                    }
                    canAttendance = safeUnbox(canAttendanceGet);
                if ((dirtyFlags & 0xd1000L) != 0) {
                    if ((canAttendance)) {
                                    dirtyFlags |= 0x00800000L;
                    }
                    else {
                                    dirtyFlags |= 0x00400000L;
                    }
                }
            }
            // Mask 0xe0000 pairs this field's own bit 0x20000 with the view-model and initial
            // bits.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    LiveData position = null;
                    if (viewModel != null) {
                        position = viewModel.getPositionLiveData();
                    }
                    updateLiveDataRegistration(17, position);


                    if (position != null) {
                        positionGet = (String) position.getValue();
                    }
            }
        }

        // Values that are only needed for the branches chosen above
        boolean notLoading = false;
        // Loading is fetched here only when scheduled or isLeader came out true, which are the
        // cases where notLoading feeds a visibility; otherwise notLoading stays false. With
        // scheduled true and loading false, notLoading becomes true.
        if ((dirtyFlags & 0x02200000L) != 0) {
                if (viewModel != null) {
                    loading3LiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(12, loading3LiveData);


                if (loading3LiveData != null) {
                    loading3Get = (Boolean) loading3LiveData.getValue();
                }
                loading3 = safeUnbox(loading3Get);
                notLoading = !loading3;
        }

        boolean noAttendance = false;
        // Runs only when managed is true. canAttendance is read again, or its earlier value is
        // reused when there is no view model, so noAttendance is computed only for managed
        // profiles.
        if ((dirtyFlags & 0x20000000L) != 0) {
                LiveData canAttendanceExpr = viewModel != null ? viewModel.getCanAttendanceLiveData() : canAttendanceLiveData;
                updateLiveDataRegistration(16, canAttendanceExpr);


                canAttendance = safeUnbox(canAttendanceExpr != null ? (Boolean) canAttendanceExpr.getValue() : canAttendanceGet);
            if ((dirtyFlags & 0xd1000L) != 0) {
                if ((canAttendance)) {
                                dirtyFlags |= 0x00800000L;
                }
                else {
                                dirtyFlags |= 0x00400000L;
                }
            }
                noAttendance = !canAttendance;
        }
        // && binds tighter than ?:, so the value is notLoading only when the leader or loading
        // bits are set and isLeader is true, and false otherwise. Leader true with loading false
        // gives true, which shows nameText.
        boolean groupEnabled = (dirtyFlags & 0xc1800L) != 0 && isLeader ? notLoading : false;
        boolean nicknameEnabled;
        // statusText shows only when scheduling is allowed and nothing is loading. scheduled false
        // yields false without consulting loading.
        if ((dirtyFlags & 0xc1004L) != 0) {
            nicknameEnabled = scheduled ? notLoading : false;
        } else {
            nicknameEnabled = false;
        }
        float nicknameDimen;
        // noAttendance ends up true only when managed is true and canAttendance is false; that
        // case takes managedPadding, and every other case takes defaultPadding. The 0f outside
        // this mask is never applied, because the padding call below uses the same mask.
        if ((dirtyFlags & 0xd2000L) != 0) {
            if (!managed) {
                noAttendance = false;
            }
            if ((dirtyFlags & 0xd2000L) != 0) {
                dirtyFlags |= noAttendance ? 0x08000000L : 0x04000000L;
            }
            if ((noAttendance)) {
                    nicknameDimen = nameText.getResources().getDimension(R.dimen.managedPadding);
            }
            else {
                    nicknameDimen = nameText.getResources().getDimension(R.dimen.defaultPadding);
            }
        } else {
            nicknameDimen = 0f;
        }

        // When canAttendance came out true, loading is read again so that notLoading reflects it
        // even if neither the schedule nor the leader step fetched it.
        if ((dirtyFlags & 0x00800000L) != 0) {
                if (viewModel != null) {
                    loading3LiveData = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(12, loading3LiveData);


                loading3 = safeUnbox(loading3LiveData != null ? (Boolean) loading3LiveData.getValue() : loading3Get);
                notLoading = !loading3;
        }
        // Forces notLoading to false unless the attendance mask is set and canAttendance is true.
        // For example, canAttendance true with loading true leaves notLoading false, so
        // subtitleText is hidden, while loading false shows it.
        long canAttendanceFlags = dirtyFlags & 0xd1000L;
        if (canAttendanceFlags == 0 || !canAttendance) {
            notLoading = false;
        }

        if ((dirtyFlags & 0xc0040L) != 0) {
                // canChat is false whenever its LiveData or value is null, as safeUnbox gave
                // above.
                ViewBindingAdaptersKt.setVisibleOrGone(this.avatar, canChat);
        }
        // Listeners are attached only on the initial bind, and a new view model does not reattach
        // them. onClick instead reads the current viewModel at click time.
        if ((dirtyFlags & 0x80000L) != 0) {
                ViewBindingAdaptersKt.setViewClickListener(this.avatar, mCallback4);
                ViewBindingAdaptersKt.setViewClickListener(nameText, mCallback9);
                rootLayout.setOnClickListener(mCallback1);
                avatarImage.setOnClickListener(mCallback2);
                ViewBindingAdaptersKt.setViewClickListener(badgeImage, mCallback5);
                ViewBindingAdaptersKt.setViewClickListener(menuImage, mCallback6);
                ViewBindingAdaptersKt.setViewClickListener(closeImage, mCallback3);
                ViewBindingAdaptersKt.setViewClickListener(statusText, mCallback7);
                ViewBindingAdaptersKt.setViewClickListener(subtitleText, mCallback8);
        }
        if ((dirtyFlags & 0xc1800L) != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(nameText, groupEnabled);
        }

        if ((dirtyFlags & 0xd2000L) != 0) {
                // getDimension returns pixels as a float, and the adapter applies that value as
                // the end padding of nameText.
                ViewBindingAdapter.setPaddingEnd(this.nameText, nicknameDimen);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
                // The same value sets the text and hides the row when it is empty.
                TextViewBindingAdapter.setText(emailText, userInfo);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(emailText, userInfo);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
                TextViewBindingAdapter.setText(followText, placeGet);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(followText, placeGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
                TextViewBindingAdapter.setText(followerText, groupGet);
        }

        // divider follows hasInfo alone, which is false when the value is null.
        if ((dirtyFlags & 0xc0008L) != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(divider, hasInfo);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
                // The WhatsApp button (badgeImage) shows only when a code-prefixed phone was built.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(badgeImage, phoneCodeGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
                TextViewBindingAdapter.setText(badgeText, nameGet);
        }

        if ((dirtyFlags & 0xc0400L) != 0) {
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(menuImage, phoneRawGet);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {
                TextViewBindingAdapter.setText(menuText, positionGet);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(menuText, positionGet);
        }
        // closeImage gets the place value as an image URL through loadImageUrl.
        if ((dirtyFlags & 0xc8000L) != 0) {
                ViewBindingAdaptersKt.loadImageUrl(closeImage, place2Get);
        }
        // progressBar follows loading3 from the 0xc1000 block, which also runs when only the
        // loading bit is set.
        if ((dirtyFlags & 0xc1000L) != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, loading3);
        }

        if ((dirtyFlags & 0xc1004L) != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(this.statusText, nicknameEnabled);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, statusGet);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(titleText, statusGet);
                // The status text shows titleText and its icon moreImage only when there is a
                // status; the icon adapter below sets the drawable.
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(moreImage, statusGet);
        }
        // The drawable is applied under its own bit 0x80, so a new icon does not change
        // moreImage's visibility, which follows the status text above.
        if ((dirtyFlags & 0xc0080L) != 0) {
                ViewBindingAdaptersKt.setImageDrawableIfNotNull(moreImage, moreImageGet);
        }
        // Uses the same mask as the attendance block, so subtitleText's visibility changes only
        // when attendance, loading, the view model or the initial bind is involved.
        if (canAttendanceFlags != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(subtitleText, notLoading);
        }

        if ((dirtyFlags & 0xc0001L) != 0) {
                TextViewBindingAdapter.setText(footerText, placeTextGet);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(footerText, placeTextGet);
        }
    }
    /**
     * Each case matches the id given to a ClickListeners in the constructor. The view model is
     * read at click time, so a click with no view model set does nothing.
     */
    @Override
    public final void onClick(int flag, android.view.View view) {
        switch(flag) {
            case 1: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                break;
            }
            // Ids 1 and 2, on rootLayout and avatarImage, both call triggerRefresh.
            case 2: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                break;
            }
            // On the initial bind, id 3 is wired to closeImage, 4 to avatar, 5 to badgeImage, 6 to
            // menuImage, 7 to statusText, 8 to subtitleText and 9 to nameText.
            case 3: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyProfileUser();
                }
                break;
            }
            case 4: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyProfileInfo();
                }
                break;
            }
            case 5: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyPhoneWithCode();
                }
                break;
            }
            case 6: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyPhone();
                }
                break;
            }
            case 7: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyDetail();
                }
                break;
            }
            case 8: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyUserData();
                }
                break;
            }
            case 9: {
                me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.applyUserFromCache();
                }
                break;
            }
        }
    }
    /**
     * Stores the model and sets bit 0x40000, so every field block re-reads from the new model and
     * re-registers its LiveData. It then notifies listeners of property 54 and requests a rebind.
     */
    public void setViewModel(me.obteno.io.architecture.common.fragment.ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

}
