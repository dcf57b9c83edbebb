/*
 * Binds one approval list row from four variables: a position, an approval, a user and a result
 * listener. Each setter stores its value, sets a dirty bit under this object's lock and requests a
 * rebind. executeBindings then reads and clears those bits and refreshes only the views that
 * depend on them: position and approval together feed the date, status and amount texts, approval
 * alone feeds the checkbox, pending date, name-text visibility and role icon, and user feeds the
 * second name text and the profile view. Clicks on the card, checkbox and profile view go through
 * onClick, which passes the current approval or user id to the result listener.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class ApprovalItemBinding3 extends ApprovalItemBinding2  implements ClickListeners.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with layoutId has no binding expression and is found by id into slot 11 of the
        // 12-slot bindings array, which is why the constructor passes it to the superclass but
        // never clears its tag.
        sViewsWithIds.put(R.id.layoutId, 11);
    }

    public final ConstraintLayout constraintRoot;
    public final IOTextView nameText2;
    public final IOTextView pendingDateText;
    public final View.OnClickListener approvalClickListener;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener userClickListener;

    /**
     * Bit layout: 0x1 position, 0x2 approval, 0x4 user, 0x8 item, 0x10 full rebind, while
     * 0x20/0x40 and 0x80/0x100 are set inside executeBindings as branch markers. The -1 start
     * value is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    public ApprovalItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds ));
    }
    public ApprovalItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (IOCheckBox) bindings[1]
            , (LinearLayout) bindings[11]
            , (IProfileView) bindings[9]
            , (IOTextView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[7]
            );
        // Removes the binding tags by which mapBindings located each view; only the root is tagged
        // again, by setRootTag, so the binding can be looked up from it.
        this.card.setTag(null);
        this.checkBox.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.nameText2 = (IOTextView) bindings[10];
        this.nameText2.setTag(null);
        this.pendingDateText = (IOTextView) bindings[2];
        this.pendingDateText.setTag(null);
        this.profileView.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        // listeners
        this.approvalClickListener = new ClickListeners(this, 2);
        this.primaryClickListener = new ClickListeners(this, 1);
        this.userClickListener = new ClickListeners(this, 3);
        // Sets only the full-rebind bit and schedules the first pass, which fills every view and
        // attaches the listeners.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids map as 29 position, 25 approval, 40 user and 27 item; any other id returns false so
        // the caller knows it was not consumed, and a value of the wrong type fails at the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (29 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setApproval((ApprovalLegacy) variable);
        }
        else if (40 == variableId) {
            setUser((UserLegacy) variable);
        }
        else if (27 == variableId) {
            setItem((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApproval(ApprovalLegacy Approval) {
        // The field is written before the bit is set, so a pass that sees bit 0x2 also reads the
        // new approval; notifyPropertyChanged informs observers and requestRebind schedules the
        // pass.
        this.approval = Approval;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        // Bit 0x8 is in none of the masks of executeBindings, so a new item changes no view;
        // onClick reads this.item when a click arrives.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        // Bit 0x1 reruns the 0x13 text block and the status text visibility, since both depend on
        // the position.
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setUser(UserLegacy User) {
        // Bit 0x4 refreshes only the second name text and the profile view.
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Card (2) and checkbox (1) clicks both hand the whole approval, which may be
                // null, to the listener.
                ApprovalLegacy approval = this.approval;
                ResultListener item = this.item;
                if (item != null) {
                    item.onResult(approval);
                }
                break;
            }
            case 2: {
                ApprovalLegacy approval = this.approval;
                ResultListener item = this.item;
                if (item != null) {
                    item.onResult(approval);
                }
                break;
            }
            // Case 3 has no break and continues into default, which only breaks.
            case 3: {
                ResultListener item = this.item;
                UserLegacy user = this.user;
                if (item != null) {
                    if (user != null) {
                        item.onResult(user.UserId);
                    }
                }

            }
            default: {
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means setters called during binding set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer position = this.position;
        ApprovalLegacy approval = this.approval;
        UserLegacy user = this.user;
        boolean transformStatusVisible = true;
        int positionInt;
        CharSequence approvalStatusNotes;
        CharSequence approvalApprovalDate;
        String approvalPendingDate;
        boolean positionIsTransform;
        boolean postApprovalApprovalIsChecked;
        CharSequence pendingDate;
        boolean transformColorActivated;
        Drawable postApprovalApprovalDateRoleDrawable;
        boolean positionIsSendingVisible;

        // 0x13 covers position, approval and full rebind, because these texts depend on both
        // position and approval.
        if ((dirtyFlags & 0x13L) != 0) {
                // safeUnbox turns a null position into 0.
                positionInt = ViewDataBinding.safeUnbox(position);

                if (approval != null) {
                    approvalStatusNotes = approval.getSubTitle2(positionInt);
                    approvalApprovalDate = approval.getApprovalTitle(getRoot().getContext(), positionInt);
                    approvalPendingDate = approval.getSubTitle1(positionInt);
                }
                else {
                    approvalApprovalDate = null;
                    approvalPendingDate = null;
                    approvalStatusNotes = null;
                }

                // True only when the approval yields a non-null first subtitle; a null approval
                // makes it false. It drives the visibility of both the container and the date
                // text.
                positionIsSendingVisible = (approvalPendingDate != null ? true : false);

                long positionFlags = dirtyFlags & 0x11L;
                if (positionFlags != 0) {
                    // Example: position 3 marks bit 0x100 and position 5 marks 0x80; the status
                    // text visibility below reads these bits.
                    positionIsTransform = positionInt == 3;
                    if(positionFlags != 0) {
                        if(positionIsTransform) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                else {
                    positionIsTransform = false;
                }

                // Values computed here are applied only under the same 0x12 mask, so the defaults
                // left when only the position changed are never written to views.
                long approvalFlags = dirtyFlags & 0x12L;
                if (approvalFlags != 0) {
                        String approvalIsPromoted;
                        String assignmentRuleViolation;

                        if (approval != null) {
                            approvalIsPromoted = approval.isPromoted;
                            postApprovalApprovalIsChecked = approval.isChecked;
                            pendingDate = approval.getPendingDate(getRoot().getContext());
                            assignmentRuleViolation = approval.IS_ASSIGNMENT_RULE_VIOLATION;
                        }
                        else {
                            assignmentRuleViolation = null;
                            approvalIsPromoted = null;
                            pendingDate = null;
                            postApprovalApprovalIsChecked = false;
                        }

                        // Only the exact string "1" makes this true; null or any other value gives
                        // false. It drives the visibility of the name text.
                        transformColorActivated = (approvalIsPromoted != null ? approvalIsPromoted.equals("1") : false);
                        boolean roleIsOne = app.text.AppUtils.isStringOne(assignmentRuleViolation);

                    if(approvalFlags != 0) {
                        if(roleIsOne) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // The role icon is loaded from the amount text's context only when
                        // roleIsOne is true; otherwise null is passed, which clears drawableStart.
                        postApprovalApprovalDateRoleDrawable = roleIsOne ? AppCompatResources.getDrawable(this.amountText.getContext(), R.drawable.iconRes) : null;
                }
                else {
                    postApprovalApprovalDateRoleDrawable = null;
                    pendingDate = null;
                    transformColorActivated = false;
                    postApprovalApprovalIsChecked = false;
                }
        }
        else {
            // Nothing position- or approval-related changed, so these defaults are never applied:
            // every update that uses them sits behind a mask whose bits are all clear here.
            approvalApprovalDate = null;
            approvalPendingDate = null;
            postApprovalApprovalDateRoleDrawable = null;
            approvalStatusNotes = null;
            pendingDate = null;
            positionInt = 0;
            positionIsTransform = false;
            positionIsSendingVisible = false;
            transformColorActivated = false;
            postApprovalApprovalIsChecked = false;
        }

        long userFlags = dirtyFlags & 0x14L;
        // userName is null when the user is null, and that null is written to the name text.
        String userName = userFlags != 0 && user != null ? user.Name : null;

        long positionDirty = dirtyFlags & 0x11L;
        // position 3 always shows the status text; otherwise only position 5 does
        boolean statusTextVisible = positionDirty != 0 ? (!positionIsTransform ? (dirtyFlags & 0x80L) != 0 && positionInt == 5 : transformStatusVisible) : false;

        // click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            this.card.setOnClickListener(this.approvalClickListener);
            this.checkBox.setOnClickListener(this.primaryClickListener);
            this.profileView.setOnClickListener(this.userClickListener);
        }
        // An approval change (or full rebind) updates the checkbox state, the pending date, the
        // name text visibility and the icon beside the amount.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, postApprovalApprovalIsChecked);
            TextViewBindingAdapter.setText(this.pendingDateText, pendingDate);
            ViewBindingAdaptersKt.setVisibleOrGone(this.nameText, transformColorActivated);
            TextViewBindingAdapter.setDrawableStart(this.amountText, postApprovalApprovalDateRoleDrawable);
        }
        if (userFlags != 0) {
            TextViewBindingAdapter.setText(this.nameText2, userName);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
        }
        // Example: an approval whose first subtitle is null passes false for the container and
        // date text, while the status and amount texts still receive their values.
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.container, positionIsSendingVisible);
            TextViewBindingAdapter.setText(this.dateText, approvalPendingDate);
            ViewBindingAdaptersKt.setVisibleOrGone(this.dateText, positionIsSendingVisible);
            TextViewBindingAdapter.setText(this.statusText, approvalStatusNotes);
            TextViewBindingAdapter.setText(this.amountText, approvalApprovalDate);
        }
        if (positionDirty != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusText, statusTextVisible);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Any leftover bit, including the full-rebind bit set at construction, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops earlier bits. 0x10 is in every mask of
            // executeBindings, so one pass refreshes all views and reattaches the click listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
