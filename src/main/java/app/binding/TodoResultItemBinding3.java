package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.todo.leader.TodoResultDetailFragment;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class TodoResultItemBinding3 extends TodoResultItemBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The only listener, id 1. onClick ignores the id because nothing else dispatches to it.
     */
    public final View.OnClickListener clickCallback;
    /**
     * Bits: 1 means the listener changed, 2 the item changed and 4 a full rebind is pending.
     * executeBindings tests only 2 and 4, since the listener is read at click time.
     */
    public long dirtyFlags;

    public TodoResultItemBinding3(DataBindingComponent component, View view) {
        // Four slots: the root layout at 0, the profile view at 1 and two text views at 2 and 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    public TodoResultItemBinding3(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (LinearLayout)objects[0], (IOTextView)objects[2]
                , (IProfileView)objects[1], (IOTextView)objects[3]);
        this.dirtyFlags = -1L;
        this.root.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.avatarView.setTag((Object)null);
        this.nameText.setTag((Object)null);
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
     * @return key가 27일 경우 값을 AnswerViewModel 형태로 형변환 한 후  profile 변수에 할당하고 바인딩을 요청한다.
     * key가 54일 경우 값을 TodoResultItem 형태로 형변환 한 후  item 변수에 할당하고 바인딩을 요청한다.
     * 위 두개의 경우가 아닌경우 false를 리턴한다.
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 27 sets the listener and key 54 the item; any other key returns false. A value of
        // the wrong type fails the cast.
        if(27 == key) {
            this.setProfile((ResultListener)value);
            return true;
        } else if(54 == key) {
            this.setItem((TodoResultDetailFragment.TodoResultAdapter.TodoResultItem)value);
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable ResultListener _profile) {
        this.mProfile = _profile;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public void setItem(@Nullable TodoResultDetailFragment.TodoResultAdapter.TodoResultItem _item) {
        this.mItem = _item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int param, View view) {
        ResultListener profile = this.mProfile;
        TodoResultDetailFragment.TodoResultAdapter.TodoResultItem item = this.mItem;
        // Both the listener and the item must be present. The user passed on may still be null if
        // the item holds none.
        if(profile != null && item != null) {
            profile.onResult(item.getUserLegacy());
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

        TodoResultDetailFragment.TodoResultAdapter.TodoResultItem item = this.mItem;
        // Mask 6 means the item changed or a full rebind is pending. A listener-only change skips
        // all view writes here.
        long changedFlags = dirtyFlags & 6L;
        boolean noUser = false;
        UserLegacy user = null;
        String title = null;
        String name;
        Drawable background;
        if(changedFlags != 0L) {
            if(item != null) {
                background = item.getStatusIcon();
                user = item.getUserLegacy();
                name = item.getStatusText();
                title = item.getUserName();
            } else {
                background = null;
                title = null;
                name = null;
            }

            // 사용자 정보가 없으면 프로필 뷰를 숨긴다.
            if(user == null) {
                noUser = true;
            }
        } else {
            user = null;
            background = null;
            name = null;
        }

        if(changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
            // noUser drives setVisibilityInverted on the profile view. The same, possibly null,
            // user is then handed to setProfileFromUserLegacy.
            ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, noUser);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.avatarView, user);
            // The status view gets the item's status icon as its background and the item's status
            // text.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.nameText, background);
            TextViewBindingAdapter.setText(this.nameText, name);
        }

        if((dirtyFlags & 4L) != 0L) {
            // Attached only on a full rebind, since the listener is final.
            this.avatarView.setOnClickListener(this.clickCallback);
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
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
