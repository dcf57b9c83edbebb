/*
 * Binds one contact card layout. setContact and setProfile store a ProfilePhone and a
 * ResultListener, set bit 1 or 2 in dirtyFlags and request a rebind. executeBindings later copies
 * and clears those bits under the lock, then pushes the contact's resign flag, model text and
 * number into the inherited views. Four ClickListeners, built once in the constructor with ids 1
 * to 4, route taps on the title, avatar, icon and badge into onClick, which reports either the
 * current contact or a fixed action string to the stored listener. Bit 4, set by invalidateAll,
 * forces both the listener wiring and the contact fields on the first pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfilePhone;

public class ChatCardBinding extends app.binding.ContactProfileBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression: mapBindings puts contact_extra_text at
     * slot 7 and contact_divider at slot 8, and the constructor hands them to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_extra_text, 7);
        sViewsWithIds.put(R.id.contact_divider, 8);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Bit set: 1 means the contact changed, 2 the listener changed and 4 a full rebind is pending.
     * Bits 8 and 16 are only ever set on the local copy inside executeBindings, to pick the model
     * branch. The setters, executeBindings and invalidateAll all touch this field under the
     * instance lock.
     */
    public long dirtyFlags;
    /**
     * Listener ids match the branches of onClick: 1 is the title, 2 the avatar, 3 the icon and 4
     * the badge, as wired in executeBindings.
     */
    public final View.OnClickListener callbackOnClick2;
    public final View.OnClickListener callbackOnClick4;
    public final View.OnClickListener callbackOnClick3;
    public final View.OnClickListener callbackOnClick1;

    public ChatCardBinding(DataBindingComponent component, View view) {
        // Nine slots: 0 to 6 hold the tagged views and 7 and 8 the id-only views listed in
        // sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    public ChatCardBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView)objects[4], (ImageView)objects[6], (ImageView)objects[5]
                , (IOTextView)objects[1], (IOTextView)objects[7]
                , (IOTextView)objects[3], (IOTextView)objects[2], (View)objects[8]);
        // invalidateAll replaces this value at the end of the constructor, so the first
        // executeBindings sees 4.
        this.dirtyFlags = -1L;

        this.avatar.setTag((Object)null);
        this.badge.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.setRootTag(view);
        // Each listener forwards to onClick with its own id. The fields are final, so every rebind
        // attaches the same instances.
        this.callbackOnClick2 = new ClickListeners(this, 2);
        this.callbackOnClick4 = new ClickListeners(this, 4);
        this.callbackOnClick3 = new ClickListeners(this, 3);
        this.callbackOnClick1 = new ClickListeners(this, 1);
        this.invalidateAll();
    }

    /**
     * The superclass is given 0 observable local fields, so there is never a field change to
     * handle here.
     */
    @Override
    public boolean onFieldChange(int field, Object obj, int field2) {
        return false;
    }

    /**
     *
     * @param key 객체의 정보 중 Bindding 처리할 필드를 가져위기 위한 키 값
     * @param value 바인딩 할 데이터 객체
     * @return key가 25일 경우 value를 ProfilePhone 형태로 형변환해서 contact 변수에 할당한다.(데이터 바인딩 및 업데이트 요청)
     * key가 27일 경우 value를 app.callbacks.ResultListener 형태로 형변환해서 profile 변수에 할당한다.(데이터 바인딩 및 업데이트 요청)
     * 위의 경우가 아닌 경우 false를 리턴한다.
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 25 maps to setContact and key 27 to setProfile. A value of the wrong type fails the
        // cast with ClassCastException, while null passes the cast and clears the field.
        if(25 == key) {
            this.setContact((ProfilePhone)value);
            return true;
        } else if(27 == key) {
            this.setProfile((app.callbacks.ResultListener)value);
            return true;
        }
        return false;
    }


    @Override
    public void setContact(@Nullable ProfilePhone _contact) {
        // The field is written before the bit is raised, so the rebind triggered by this bit reads
        // the new contact.
        this.mContact = _contact;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }


    @Override
    public void setProfile(@Nullable app.callbacks.ResultListener _profile) {
        this.mProfile = _profile;
        synchronized (this) {
            // executeBindings never tests bit 2, because mProfile is only read when a click
            // arrives, so a new listener needs no view update.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public final void onClick(int onClickId, View view) {

        // Dispatch by listener id: 4 (badge) sends CHATTING, 3 (icon) sends MESSAGE, 2 (avatar)
        // sends CALL, and 1 (title) sends the contact itself, which may be null. Unknown ids and a
        // null listener do nothing.
        if(onClickId != 1) {
            if(onClickId != 2) {
                if(onClickId != 3) {
                    if (onClickId != 4) {
                        return;
                    }
                    app.callbacks.ResultListener profile4 = this.mProfile;
                    if (null != profile4) {
                        // CHATTING
                        profile4.onResult("CHATTING");
                    }
                    return;
                }
                app.callbacks.ResultListener profile3= this.mProfile;
                if (null != profile3) {
                    //MESSAGE
                    profile3.onResult("MESSAGE");
                }
                return;
            }
            app.callbacks.ResultListener profile2 = this.mProfile;
            if(null != profile2) {
                //CALL
                profile2.onResult("CALL");
            }
            return;
        }
        ProfilePhone contact1 = this.mContact;
        app.callbacks.ResultListener profile1 = this.mProfile;
        if(profile1 != null) {
            profile1.onResult(contact1);
        }

    }

    /**
     *
     * 바인딩 작업을 실행한다.
     */
    @Override
    public void executeBindings() {
        boolean equalCheck = false;
        String modelText = null;
        String text = null;
        long dirtyFlags1;
        synchronized (this) {
            dirtyFlags1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProfilePhone contact = this.mContact;
        // Mask 5 is bit 1 or bit 4: the contact changed or a full rebind is pending. Only then are
        // the contact fields read.
        long dirtyFlags10 = dirtyFlags1 & 5L;
        boolean equalCheck2= false;
        boolean modelEmpty = false;
        String model = null;
        String number = null;
        if(dirtyFlags10 != 0L) {
            if(contact != null) {
                // With a null contact these stay false and null. TextUtils.isEmpty(null) is true,
                // so the card shows the placeholder string with timeText disabled.
                equalCheck2 = contact.isResign();
                model = contact.getModel();
                number = contact.getNumber();
            }

            //model이 empty("")상태인지 판별한다.
            modelEmpty = TextUtils.isEmpty(model);
            if((dirtyFlags10 != 0L)) {
                if(modelEmpty == true) {
                    // Bit 16 asks for the placeholder resource and bit 8 for the raw model. Both
                    // exist only in the local copy for this pass.
                    dirtyFlags1 |= 16L;
                } else {
                    dirtyFlags1 |= 8L;
                }
            }
            // timeText is enabled only when a real model is shown. Model "A1" gives bit 8,
            // modelText "A1" and enabled; model "" gives bit 16, the no_model_text string and
            // disabled.
            equalCheck = modelEmpty == false;
        }

        //modelEmpty가 true일 경우 리소스에서 문자열을 가져와 text 변수에 할당한다.
        if((dirtyFlags1 & 16L) != 0L) {
            Resources resources = this.getRoot().getContext().getResources();
            int res_id = R.string.no_model_text;
            text = resources.getString(res_id);
        }

        //model이 비어 있으면 text를, 아니면 model을 modelText에 할당한다.
        if((dirtyFlags1 & 5L) != 0L) {
            if(modelEmpty == true) {
                modelText = text;
            } else {
                modelText = model;
            }
        }

        // Listeners are attached only on a full rebind, since they never change after
        // construction.
        if((dirtyFlags1 & 4L) != 0L) {
            this.avatar.setOnClickListener(callbackOnClick2);
            this.badge.setOnClickListener(callbackOnClick4);
            this.icon.setOnClickListener(callbackOnClick3);
            this.titleText.setOnClickListener(callbackOnClick1);
        }

        if((dirtyFlags1 & 5L) != 0L) {
            // The contact's resign flag drives all three icons together through
            // setVisibilityInverted.
            ViewBindingAdaptersKt.setVisibilityInverted(this.avatar, equalCheck2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.badge, equalCheck2);
            ViewBindingAdaptersKt.setVisibilityInverted(this.icon, equalCheck2);
            this.timeText.setEnabled(equalCheck);
            TextViewBindingAdapter.setText(this.timeText, modelText);
            TextViewBindingAdapter.setText(this.statusText, number);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings takes the bits. The shared lock keeps this read
            // consistent with the setters.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * dirtyFlags 값을 4로 설정하고 rebind 요청
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
