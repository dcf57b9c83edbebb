package app.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.Objects;

import callback.ClickListeners;
import listadapter.ScreenProviderHolder;
import me.obteno.io.architecture.legoreport.detail.LGRDetailViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * The report detail screen (layout fragment_lgr_detail, LGRDetailFragment). Written from
 * LgrDetailBinding and LGRDetailViewModel: the first commit's implementation,
 * LegoReportDetailBinding3, reads the view model under about thirty names it doesn't have. Bound
 * here: the block list (reportItemsLive, handed to the list's adapter), the report title field
 * (searchEdit, two-way with title; its hint, its error, and the view model's titleWatcher), the
 * template's title (actionText), the report id (headerText) and
 * the submit button at the foot (titleText: submitButtonTextLive's text; a tap calls
 * onConfirmClicked, which checks the report before it asks to send it).
 */
public class LgrDetailBindingImpl extends LgrDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 32);
        sViewsWithIds.put(R.id.coordinatorLayout, 33);
        sViewsWithIds.put(R.id.appBarLayout, 34);
        sViewsWithIds.put(R.id.contentLayout, 35);
        sViewsWithIds.put(R.id.firstLabel, 36);
        sViewsWithIds.put(R.id.secondLabel, 37);
        sViewsWithIds.put(R.id.frameContainer, 38);
        sViewsWithIds.put(R.id.topImage, 39);
        sViewsWithIds.put(R.id.linearContainer, 40);
    }

    public final View.OnClickListener submitClick = new ClickListeners(this, 0);

    public long mDirtyFlags = -1L;

    /** The title field's edits go to the view model's title. */
    public final TextWatcher titleInput = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LGRDetailViewModel vm = viewModel;
            if (vm != null) {
                vm.getTitleWatcher().beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LGRDetailViewModel vm = viewModel;
            if (vm != null) {
                vm.getTitleWatcher().onTextChanged(s, start, before, count);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LGRDetailViewModel vm = viewModel;
            if (vm != null) {
                String text = s.toString();
                if (!Objects.equals(text, vm.getTitle().getValue())) {
                    vm.getTitle().setValue(text);
                }
                vm.getTitleWatcher().afterTextChanged(s);
            }
        }
    };

    public LgrDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    public LgrDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (AppBarLayout) bindings[34], (IOTextView) bindings[31], (ImageView) bindings[39], (IOTextView) bindings[10]
                , (CoordinatorLayout) bindings[33], (ImageView) bindings[4], (IOTextView) bindings[9], (IOTextView) bindings[12]
                , (IOTextView) bindings[6], (LinearLayout) bindings[40], (ImageView) bindings[25], (IOTextView) bindings[26]
                , (FlexboxLayout) bindings[1], (CardView) bindings[2], (IOTextView) bindings[3], (View) bindings[11]
                , (IProfileView) bindings[13], (IOTextView) bindings[8], (IProfileView) bindings[7], (IRecyclerView) bindings[30]
                , (IOSubToolBarV2View) bindings[32], (IOTextView) bindings[5], (ConstraintLayout) bindings[35], (CardView) bindings[16]
                , (IOEditText) bindings[19], (ConstraintLayout) bindings[17], (IOTextView) bindings[36], (IOTextView) bindings[18]
                , (IOTextView) bindings[37], (FrameLayout) bindings[38], (IOTextView) bindings[27], (ImageView) bindings[28]
                , (IOTextView) bindings[29]
        );
        for (Object view : bindings) {
            if (view instanceof View && ((View) view).getTag() instanceof String
                    && ((String) ((View) view).getTag()).startsWith("binding_")) {
                ((View) view).setTag(null);
            }
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        searchEdit.addTextChangedListener(titleInput);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (54 == variableId) {
            setViewModel((LGRDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LGRDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LGRDetailViewModel vm = this.viewModel;
        if ((dirtyFlags & 0x181L) != 0) {
            List<?> items = registered(0, vm != null ? vm.getReportItemsLive() : null);
            if (recyclerView.getAdapter() instanceof ScreenProviderHolder) {
                ((ScreenProviderHolder) recyclerView.getAdapter()).submitList(items);
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {
            String title = registered(1, vm != null ? vm.getTitle() : null);
            if (!Objects.equals(title, searchEdit.getText() != null ? searchEdit.getText().toString() : null)
                    && !(TextUtils.isEmpty(title) && searchEdit.length() == 0)) {
                TextViewBindingAdapter.setText(searchEdit, title);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            Integer text = registered(2, vm != null ? vm.getSubmitButtonTextLive() : null);
            if (text != null) {
                titleText.setText(text);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            searchEdit.setHint(registered(3, vm != null ? vm.getTitleHintLive() : null));
        }
        if ((dirtyFlags & 0x190L) != 0) {
            String error = registered(4, vm != null ? vm.getTitleErrorLive() : null);
            searchEdit.setError(TextUtils.isEmpty(error) ? null : error);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(actionText, registered(5, vm != null ? vm.getTemplateTitleLive() : null));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(headerText, registered(6, vm != null ? vm.getReportIdLive() : null));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            titleText.setOnClickListener(submitClick);
        }
    }

    /** Registers the live data in its slot and reads its value (null while unset). */
    @Nullable
    private <T> T registered(int slot, @Nullable LiveData<T> data) {
        updateLiveDataRegistration(slot, data);
        return data != null ? data.getValue() : null;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        LGRDetailViewModel vm = this.viewModel;
        if (vm != null && sourceId == 0) {
            vm.onConfirmClicked();
        }
    }
}
