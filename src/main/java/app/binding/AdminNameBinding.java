package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.account.Admin;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

/**
 * Shows an admin's user name in one text view. Bit 1 marks the admin changed; bit 2 forces a full
 * bind.
 */
public class AdminNameBinding extends AdminBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final ConstraintLayout container;
    public final IOTextView nameText;
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = null;

    public AdminNameBinding(DataBindingComponent component, View root) {
        // The view count of 2 matches the two views read from objects below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public AdminNameBinding(DataBindingComponent binding, View root, Object[] objects) {
        super(binding, root, 0);
        this.dirtyFlags = -1L;
        this.container = (ConstraintLayout)objects[0];
        this.container.setTag(null);
        this.nameText = (IOTextView)objects[1];
        this.nameText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /***
     *
     * @param key 객체의 정보 중 Bindding 처리할 필드를 가져위기 위한 키 값
     * @param value 바인딩 할 데이터 객체
     * @return key가 25일 경우 값을 Admin 형태로 형변환 한 후  mAdmin 변수에 할당하고 바인딩을 요청한다.
     * 위의 경우가 아닌 경우 false를 리턴한다.
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 25 is the only variable this layout binds.
        if(25 == key) {
            this.setAdmin((Admin)value);
            return true;
        }
        return false;
    }

    @Override
    public void setAdmin(@Nullable Admin item) {
        this.mAdmin = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    /***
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

        Admin admin = this.mAdmin;
        //_admin이 null인지 판별하고 getUserName()에서 가져온 값을 변수에 할당한다.
        String userName = null;
        // Mask 3 covers admin-changed and full bind. A null admin leaves userName null, and that
        // clears the text.
        if ((dirtyFlags & 3L) != 0L && admin != null) {
            userName = admin.getUserName();
        }

        //userName을 텍스트뷰에 표시한다.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, userName);
            // Visibility follows the same value, so a null or empty name hides the view instead of
            // leaving it blank.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, userName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * dirtyFlags 값을 2로 설정하고 rebind 요청
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
