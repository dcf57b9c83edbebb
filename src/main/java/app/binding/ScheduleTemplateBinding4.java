/*
 * Binds a schedule template card. setTemplet (bit 1) and setProfile (bit 2) store an
 * SCHTempletData and a ResultListener and request a rebind. executeBindings reads the template's
 * fields, formats times and colors through DateTimeUtils and AppUtils, and writes them into the
 * card's text views, detail background and bookmark icon. Two ClickListeners route taps: id 1 on
 * the root layout reports the template and id 2 on the right icon reports the tapped view.
 * Listeners are wired only on the full rebind requested by invalidateAll.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.datetime.DateTimeUtils;
import app.text.AppUtils;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.schedule.SCHTempletData;

public class ScheduleTemplateBinding4 extends app.binding.TempletCardBinding2 implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Text view at slot 3, held here rather than in the superclass. It receives TMPL_NAME, colored
     * with the template color.
     */
    public final IOTextView titleText11;
    public long dirtyFlags;
    /**
     * Id-only views for the inner card, divider and template icon, mapped to slots 8, 9 and 10 and
     * passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.templet_inner_card, 8);
        sViewsWithIds.put(R.id.templet_divider, 9);
        sViewsWithIds.put(R.id.templet_icon, 10);
    }

    public final LinearLayout detailLayout;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener callbackOnClick2;
    public final View.OnClickListener callbackOnClick1;

    public ScheduleTemplateBinding4(DataBindingComponent component, View view) {
        // Eleven slots: 0 to 7 hold the tagged views and 8 to 10 the id-only ones.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    public ScheduleTemplateBinding4(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (IOTextView)objects[6], (CardView)objects[0]
                , (CardView)objects[8], (View)objects[9]
                , (ImageView)objects[10], (ImageView)objects[4], (IOTextView)objects[7]
                , (IOTextView)objects[5]);
        // invalidateAll overwrites this value before the constructor returns.
        this.dirtyFlags = -1L;

        this.titleText.setTag((Object)null);
        this.outerCard.setTag((Object)null);
        this.iconRight.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)objects[1];
        this.rootLayout.setTag((Object)null);
        this.detailLayout = (LinearLayout)objects[2];
        this.detailLayout.setTag((Object)null);
        this.titleText11 = (IOTextView)objects[3];
        this.titleText11.setTag((Object)null);
        this.descText.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.setRootTag(view);
        // In executeBindings, id 1 goes on the root layout and id 2 on the right icon; onClick
        // branches on these ids.
        this.callbackOnClick2 = new ClickListeners(this, 2);
        this.callbackOnClick1 = new ClickListeners(this, 1);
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
     * @return key가 25일 경우 값을 SCHTempletData 형태로 형변환 한 후  templet 변수에 할당하고 바인딩을 요청한다.
     * key가 27일 경우 값을 app.callbacks.ResultListener 형태로 형변환 한 후  profile 변수에 할당하고 바인딩을 요청한다.
     * 위 두개의 경우가 아닌경우 false를 리턴한다.
     */
    @Override
    public boolean setVariable(int key, Object value) {
        // Key 25 sets the template and key 27 the listener. A value of the wrong type fails the
        // cast.
        if(25 == key) {
            this.setTemplet((SCHTempletData)value);
            return true;
        } else if(27 == key) {
            this.setProfile((app.callbacks.ResultListener)value);
            return true;
        }
        return false;
    }

    @Override
    public void setTemplet(@Nullable SCHTempletData _templet) {
        this.mTemplet = _templet;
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
            // Bit 2 is never tested in executeBindings, because the listener is read only when a
            // click arrives.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    public final void onClick(int param, View view) {
        SCHTempletData templet;
        app.callbacks.ResultListener profile;
        // Id 2 passes the clicked view and id 1 the current template, which may be null. A null
        // listener or any other id does nothing.
        if(param != 1) {
            if(param != 2) {
                return;
            }
            profile = this.mProfile;
            if(profile != null) {
                profile.onResult(view);
            }
            return;
        }
        templet = this.mTemplet;
        profile = this.mProfile;
        if(profile != null) {
            profile.onResult(templet);
        }
    }

    /**
     *
     * 바인딩 작업을 실행한다.
     */
    @Override
    public void executeBindings() {
        boolean bookmarkCheck;
        String timeString = null;
        String title = null;
        String desc = null;
        int bgColor = 0;
        int textColor = 0;
        String bookmark = null;
        String breakText = null;
        long dirtyFlags1;
        synchronized (this) {
            dirtyFlags1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SCHTempletData schTemplet = this.mTemplet;
        // Mask 5 means the template changed or a full rebind is pending. A null template leaves
        // every string null and the bookmark value null.
        if((dirtyFlags1 & 5L) != 0L) {
            String tmplBreakTime = null;
            String schStartTime = null;
            String schEndTime = null;
            schEndTime = null;
            desc = null;
            Integer bookmarkInt = null;
            if(schTemplet != null) {
                tmplBreakTime = schTemplet.SCH_BREAK_TIME;
                schEndTime = schTemplet.SCH_ATTENDANCE_TIME;
                desc = schTemplet.TMPL_NAME;
                // title first holds TMPL_COLOR for the two color parses and is then reassigned to
                // TMPL_NAME. desc likewise moves from TMPL_NAME to SCH_ETC_MEMO.
                title = schTemplet.TMPL_COLOR;
                schStartTime = schTemplet.SCH_ETC_MEMO;
                bookmarkInt = schTemplet.BOOK_MARK_ON_OFF;
                bookmark = schTemplet.SCH_QUITTING_TIME;
            }

            breakText = DateTimeUtils.formatTimeString(this.getRoot().getContext(), tmplBreakTime);
            // Both the background and the text color come from TMPL_COLOR. The background parse is
            // given 25 as its second argument.
            bgColor = AppUtils.parseColorWithAlpha(title, 25);
            textColor = AppUtils.parseColorOrDefault(title);
            title = desc;
            desc = schStartTime;
            // safeUnbox maps a null BOOK_MARK_ON_OFF to 0 before isOne decides the selected state.
            int bookmarkInt2 = ViewDataBinding.safeUnbox(bookmarkInt);
            // footerText shows SCH_ATTENDANCE_TIME joined with SCH_QUITTING_TIME, while titleText
            // shows the formatted SCH_BREAK_TIME.
            timeString = AppUtils.joinRange(schEndTime, bookmark);
            bookmarkCheck = AppUtils.isOne(bookmarkInt2);
        } else {
            // No template change: the bookmark stays unselected here, but nothing is applied,
            // because the view writes below also need mask 5.
            bookmarkCheck = false;
        }

        if((dirtyFlags1 & 4L) != 0L) {
            // Wired only on a full rebind, since both listeners are final and never change.
            ViewBindingAdaptersKt.setViewClickListener(this.iconRight, this.callbackOnClick2);
            this.rootLayout.setOnClickListener(this.callbackOnClick1);
        }

        if((dirtyFlags1 & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, breakText);
            ViewBindingAdaptersKt.setViewSelected(this.iconRight, bookmarkCheck);
            // detailLayout gets a color drawable built from the parsed background color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.detailLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(bgColor));
            TextViewBindingAdapter.setText(this.titleText11, title);
            this.titleText11.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.descText, desc);
            // descText shows the memo, and setVisibleIfNotEmpty sets its visibility from the same
            // value.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.descText, desc);
            TextViewBindingAdapter.setText(this.footerText, timeString);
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
            // Bit 4 passes both the mask 5 test and the listener test.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

}
