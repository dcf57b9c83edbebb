/*
 * Binds one report sub-choice row made of a radio button and an edit field. setSubChoice (bit 1)
 * and setPageIndex (bit 2) store their values and request a rebind. executeBindings takes and
 * clears the bits under the lock, fills the radio text, checked state and edit text from the
 * sub-choice, and enables both views only when the page index is non-zero. invalidateAll sets bit
 * 4, which passes both the sub-choice test (mask 5) and the page test (mask 6).
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.resources2.StringIds;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.net.data.LegoReportBlockSubChoice;

public class ReportSubChoiceBinding3 extends ReportBlockSubChoiceBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Bits: 1 means the sub-choice changed, 2 the page index changed and 4 a full rebind is
     * pending. Bits 8 and 16 are set only on the local copy, to choose between the CHOICE_NAME
     * label and the etc resource string.
     */
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout layoutRoot;

    public ReportSubChoiceBinding3(DataBindingComponent component, View root) {
        // Three slots: the layout root at 0, the radio button at 1 and the edit text at 2.
        this(component, root, ViewDataBinding.mapBindings(component,root,3, sIncludes, sViewsWithIds));
    }

    public ReportSubChoiceBinding3(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0,(IORadioButton)objects[1], (IOEditText)objects[2]);
        this.dirtyFlags = -1L;
        this.layoutRoot = (LinearLayout)objects[0];
        this.layoutRoot.setTag(null);
        this.radioButton.setTag(null);
        this.editText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     *
     * @param key 객체의 정보 중 Bindding 처리할 필드를 가져위기 위한 키 값
     * @param value 바인딩 할 데이터 객체
     * @return key가 25일 경우 value를 LegoReportBlockSubChoice 형태로 to subChoice 변수에 할당하고 바인딩을 요청한다.
     * key가 30일 경우 value를 Integer 형태로 to pageIndex 변수에 할당하고 바인딩을 요청한다.
     * 위 두개의 경우가 아닌경우 false를 리턴한다.
     *
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 25 takes a LegoReportBlockSubChoice and key 30 an Integer. A value of the wrong type
        // fails the cast; any other key is refused with false.
        if(25 == key) {
            this.setSubChoice((LegoReportBlockSubChoice)value);
            return true;
        } else if(30 == key) {
            this.setPageIndex((Integer)value);
            return true;
        }
        return false;
    }

    @Override
    public void setSubChoice(@Nullable LegoReportBlockSubChoice subChoice) {
        this.mSubChoice = subChoice;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPageIndex(@Nullable Integer pageIndex) {
        this.mPageIndex = pageIndex;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     *
     * 바인딩 작업을 실행한다.
     */
    @Override
    public void executeBindings() {
        String hint = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LegoReportBlockSubChoice item = this.mSubChoice;
        Integer pageIndex = this.mPageIndex;
        boolean isCover = false;
        String radioText = null;
        String label = null;
        String choiceValue;
        boolean istrue;
        boolean isEtc;
        // A null item leaves etcFlag null. The row then takes the non-etc branch with an unchecked
        // radio and empty edit text.
        if ((dirtyFlags & 5L) != 0L) {
            String etcFlag;
            if (item != null) {
                etcFlag = item.IS_ETC;
                choiceValue = item.valueString;
                istrue = item.isChoice;
            } else {
                istrue = false;
                etcFlag = null;
                choiceValue = null;
            }
            // IS_ETC가 "1"인지 판별한다.
            isEtc = "1".equals(etcFlag);
            if ((dirtyFlags & 5L) != 0L) {
                if (isEtc == true) {
                    // IS_ETC equal to "1" sets bit 16; any other value, including null, sets bit
                    // 8.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            // Only the page index changed. The choice locals are reset but never applied, because
            // every choice view update is gated by mask 5.
            isEtc = false;
            istrue = false;
            choiceValue = null;
        }
        //pageIndex가 0이 아닌 경우 입력을 활성화한다.
        if ((dirtyFlags & 6L) != 0L && ViewDataBinding.safeUnbox(pageIndex) != 0) {
            // safeUnbox turns a null page index into 0. A null or 0 index therefore disables both
            // views, while index 2 enables them.
            isCover = true;
        }
        //16L 플래그가 세팅되어 있을 경우 기타 항목 문구를 가져와 변수에 할당한다.
        if ((dirtyFlags & 16L) != 0L) {
            Resources resources = this.getRoot().getContext().getResources();
            int stringId = R.string.etc_choice_label;
            hint = resources.getString(stringId);
        }

        //8L 플래그가 세팅되어 있을 경우 CHOICE_NAME을 label 변수에 할당한다.
        if ((dirtyFlags & 8L) != 0L && item != null) {
            label = item.CHOICE_NAME;
        }

        //기타 항목이면 기타 문구를, 아니면 CHOICE_NAME을 라디오 버튼 문구로 사용한다.
        if ((dirtyFlags & 5L) != 0L) {
            // Worked case: IS_ETC "1" shows the etc_choice_label string. IS_ETC "0" with
            // CHOICE_NAME "Late" shows "Late".
            radioText = isEtc ? hint : label;
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.radioButton, radioText);
            // The edit field always receives valueString, whether or not the row is the etc
            // choice.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, istrue);
            TextViewBindingAdapter.setText(this.editText, choiceValue);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The enabled state is refreshed whenever the page index changes or a full rebind
            // runs.
            this.radioButton.setEnabled(isCover);
            this.editText.setEnabled(isCover);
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
            // Bit 4 alone covers every branch, because masks 5 and 6 both include it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

}
