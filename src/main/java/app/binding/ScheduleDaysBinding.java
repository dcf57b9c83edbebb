package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import bindings.ViewsOnlyBinding;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of the member form's schedule row (zz_user_edit_schedule_days, ActionsHolder): the seven
 * day toggles, the work hours with their clear button and the rest time with its clear button. It
 * binds only the form's listener; the holder handles the clicks. Written from ActionsHolder, which
 * named the views (the first commit's import, InfoRowBinding, is another row's binding).
 */
public class ScheduleDaysBinding extends ViewsOnlyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_week_mon, 1);
        sViewsWithIds.put(R.id.btn_week_tue, 2);
        sViewsWithIds.put(R.id.btn_week_wed, 3);
        sViewsWithIds.put(R.id.btn_week_thu, 4);
        sViewsWithIds.put(R.id.btn_week_fri, 5);
        sViewsWithIds.put(R.id.btn_week_sat, 6);
        sViewsWithIds.put(R.id.btn_week_sun, 7);
        sViewsWithIds.put(R.id.tx_working_hours_start, 8);
        sViewsWithIds.put(R.id.tx_working_hours_end, 9);
        sViewsWithIds.put(R.id.emptyWorkHour, 10);
        sViewsWithIds.put(R.id.tx_rest_time, 11);
        sViewsWithIds.put(R.id.emptyRestTime, 12);
    }

    public final LinearLayout rootLayout;
    public final IOTextView monday;
    public final IOTextView tuesday;
    public final IOTextView wednesday;
    public final IOTextView thursday;
    public final IOTextView friday;
    public final IOTextView saturday;
    public final IOTextView sunday;
    public final IOTextView workHourStart;
    public final IOTextView workHourEnd;
    public final ImageView emptyWorkHour;
    public final IOTextView restTime;
    public final ImageView emptyRestTime;
    public ResultListener listener;

    public ScheduleDaysBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ScheduleDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        rootLayout = (LinearLayout) bindings[0];
        monday = (IOTextView) bindings[1];
        tuesday = (IOTextView) bindings[2];
        wednesday = (IOTextView) bindings[3];
        thursday = (IOTextView) bindings[4];
        friday = (IOTextView) bindings[5];
        saturday = (IOTextView) bindings[6];
        sunday = (IOTextView) bindings[7];
        workHourStart = (IOTextView) bindings[8];
        workHourEnd = (IOTextView) bindings[9];
        emptyWorkHour = (ImageView) bindings[10];
        restTime = (IOTextView) bindings[11];
        emptyRestTime = (ImageView) bindings[12];
        bindRoot(root);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public static ScheduleDaysBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ScheduleDaysBinding) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_edit_schedule_days, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 27 is the listener's id, as the form's other row bindings number it.
        if (27 == variableId) {
            setListener((ResultListener) variable);
            return true;
        }
        return false;
    }
}
