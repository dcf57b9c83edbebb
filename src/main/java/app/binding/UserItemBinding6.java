/*
 * Binds a chat list user row. setProfile (bit 1) stores a ResultListener and setItem (bit 2) a
 * ChatListItem in the superclass fields, and each requests a rebind. executeBindings takes and
 * clears the bits under the lock, then writes the item's name, detail and avatar user into the
 * views when the item changed or a full rebind is pending. A tap on the container reaches onClick
 * through a single ClickListener, which passes the item's target to the listener.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import approval.adapter.ChatList;
import me.obteno.io.architecture.component.IOAvatarView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.user.UserLegacy;

public class UserItemBinding6 extends ChatItemBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Id 1 listener, set on the container during a full rebind.
     */
    public final View.OnClickListener clickCallback;
    /**
     * Bits: 1 means the listener changed, 2 the item changed and 4 a full rebind is pending. Only
     * 2 and 4 are tested in executeBindings.
     */
    public long dirtyFlags;
    public UserItemBinding6(DataBindingComponent component, View view) {
        // Four slots: the container at 0, the avatar at 1 and two text views at 2 and 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public UserItemBinding6(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (IOTextView)objects[3], (ConstraintLayout)objects[0], (IOTextView)objects[2], (IOAvatarView)objects[1]);
        this.dirtyFlags = -1L;
        this.nameText.setTag((Object)null);
        this.container.setTag((Object)null);
        this.detailText.setTag((Object)null);
        this.avatar.setTag((Object)null);
        this.setRootTag(view);
        this.clickCallback = new ClickListeners(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int field, Object obj, int field2) {
        return false;
    }

    /**
     *
     * @param key 객체의 정보 중 Bindding 처리할 필드를 가져위기 위한 키 값
     * @param value 바인딩 할 데이터 객체
     * @return key가 27일 경우 값을 app.callbacks.ResultListener 형태로 형변환 한 후  profile 변수에 할당하고 바인딩을 요청한다.
     * key가 54일 경우 값을 ChatListItem 형태로 형변환 한 후  item 변수에 할당하고 바인딩을 요청한다.
     * 위 두개의 경우가 아닌경우 false를 리턴한다.
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 27 sets the listener and key 54 the item. A value of another type fails the cast.
        if(27 == key) {
            this.setProfile((app.callbacks.ResultListener)value);
            return true;
        } else if(54 == key) {
            this.setItem((ChatList.ChatListItem)value);
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable app.callbacks.ResultListener _profile) {
        // The field is written before the bit, so the scheduled rebind sees the new value.
        this.profile = _profile;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public void setItem(@Nullable ChatList.ChatListItem _item) {
        this.item = _item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int param, View view) {
        app.callbacks.ResultListener profile = this.profile;
        ChatList.ChatListItem item = this.item;
        // Nothing happens until both the listener and the item are set.
        if(profile != null && item != null) {
            profile.onResult(item.getTarget());
        }
    }

    /**
     *
     * 바인딩 작업을 실행한다.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChatList.ChatListItem item = this.item;
        String detail;
        String name;
        UserLegacy user;
        // A null item, or an unchanged one, leaves all three values null. They are written only
        // under mask 6, so binding a null item clears the name, detail and avatar.
        if((dirtyFlags & 6L) != 0L && item != null) {
            detail = item.getDetail();
            name = item.getName();
            user = item.getUser();
        } else {
            detail = null;
            user = null;
            name = null;
        }

        if((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.detailText, detail);
            ViewBindingAdaptersKt.setAvatarFromUserLegacy(this.avatar, user);
        }

        if((dirtyFlags & 4L) != 0L) {
            // Wired once per full rebind; the listener object itself never changes.
            this.container.setOnClickListener(this.clickCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone covers both the item views (mask 6) and the listener step.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
