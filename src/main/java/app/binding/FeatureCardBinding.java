/*
 * Binds a FeatureUiModel.C2E to a feature card: its title and two count labels fill text views,
 * and three click areas run the model's navigation callbacks. Setting the feature ORs bit 1 into
 * mDirtyFlags and requests a rebind, and invalidateAll sets bit 2. executeBindings rebinds the
 * texts when either bit is set but attaches listeners only on bit 2. onClick reads the feature at
 * click time and picks a callback by the listener's source id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leader.home.FeatureUiModel;
import me.obteno.io.custom.view.IOTextView;

public class FeatureCardBinding extends FeatureItemBinding2 implements ClickListeners.ClickHandler {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final CardView featureCard;
    public final View.OnClickListener featureClickListener;
    public final IOTextView inProgressCount;
    public long mDirtyFlags;
    public final View.OnClickListener noticeClickListener;
    public final CardView surveyCard;
    public final View.OnClickListener surveyClickListener;
    public final IOTextView todayNoticeCount;

    public FeatureCardBinding(DataBindingComponent component, View root) {
        // There are thirteen slots; the parent constructor receives slots 1, 2 and 6 to 12, and
        // this class keeps slots 0, 3, 4 and 5.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
    }

    public FeatureCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (CardView) bindings[6], (View) bindings[9], (ImageView) bindings[8], (ImageView) bindings[12], (ImageView) bindings[7], (ImageView) bindings[11], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[10], (IOTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.featureCard = (CardView) bindings[0];
        this.featureCard.setTag(null);
        this.todayNoticeCount = (IOTextView) bindings[3];
        this.todayNoticeCount.setTag(null);
        this.surveyCard = (CardView) bindings[4];
        this.surveyCard.setTag(null);
        this.inProgressCount = (IOTextView) bindings[5];
        this.inProgressCount.setTag(null);
        this.leftLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 select the feature, notice and survey branches in onClick; the notice
        // listener is the one attached to leftLayout.
        this.featureClickListener = new ClickListeners(this, 1);
        this.surveyClickListener = new ClickListeners(this, 3);
        this.noticeClickListener = new ClickListeners(this, 2);
        // Overwrites the -1 above with bit 2 only, so the first pass attaches all three listeners
        // and sets the texts.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        // Taking and clearing the flags in one lock keeps any bit that a setter adds afterwards
        // for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeatureUiModel.C2E feature = this.feature;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Mask 3 covers a new feature (bit 1) or a full invalidation (bit 2). A null feature
        // leaves all three strings null, so the texts are set to null.
        if ((3 & j) != 0) {
            if (feature != null) {
                str = feature.getTodayNoticeCountLabel();
                str2 = feature.getTitle();
                str3 = feature.getInProgressSurveyCountLabel();
            }
        }
        // The listeners never change, so they are attached only on full invalidation; after
        // setFeature alone the flags are 1, and 1 & 2 is 0.
        if ((j & 2) != 0) {
            ViewBindingAdaptersKt.setTouchAnimationListener(this.featureCard, this.featureClickListener);
            this.surveyCard.setOnClickListener(this.surveyClickListener);
            this.leftLayout.setOnClickListener(this.noticeClickListener);
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.todayNoticeCount, str);
            TextViewBindingAdapter.setText(this.inProgressCount, str3);
            TextViewBindingAdapter.setText(this.titleText, str2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    // The source id is the one passed to each listener in the constructor.
    @Override
    public final void onClick(int sourceId, View view) {
        // Starting from null means a missing feature or a missing callback ends the click without
        // doing anything.
        Function0 function0 = null;
        kotlin.Unit function02;
        FeatureUiModel.C2E featureItem;
        switch (sourceId) {
            case 1:
                featureItem = this.feature;
                if (featureItem != null) {
                    function0 = featureItem.getGoToFeature();
                }
                if (function0 != null) {
                    function02 = (kotlin.Unit) function0.invoke();
                    return;
                }
                return;
            case 2:
                featureItem = this.feature;
                if (featureItem != null) {
                    function0 = featureItem.getGoToNotice();
                }
                if (function0 != null) {
                    function02 = (kotlin.Unit) function0.invoke();
                    return;
                }
                return;
            case 3:
                featureItem = this.feature;
                if (featureItem != null) {
                    function0 = featureItem.getGoToSurvey();
                }
                if (function0 != null) {
                    function02 = (kotlin.Unit) function0.invoke();
                    return;
                }
                return;
            default:
                return;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no binding tags, so they are located by id into slots 6 to 12.
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.leftIcon, 7);
        sViewsWithIds.put(R.id.topIcon, 8);
        sViewsWithIds.put(R.id.dividerView, 9);
        sViewsWithIds.put(R.id.rightLayout, 10);
        sViewsWithIds.put(R.id.rightIcon, 11);
        sViewsWithIds.put(R.id.bottomIcon, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 25 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (25 != variableId) {
            return false;
        }
        setFeature((FeatureUiModel.C2E) value);
        return true;
    }

    @Override
    public void setFeature(FeatureUiModel.C2E feature) {
        this.feature = feature;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
