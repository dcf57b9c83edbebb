/*
 * Binds a survey notice row: title, category subtitle, status text, remaining-time description and
 * a status icon, with text colors taken from resource ids that the notice supplies. setDetail and
 * setViewModel store their values and set bits 0x1 and 0x2. When the notice changed or a full
 * rebind was requested, executeBindings resolves the notice's resource ids through the root view's
 * context and writes every bound view. Clicks on the container reach onClick.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import app.notice.model.SurveyNotice;
import app.callbacks.ResultListener;

public class ListItemBinding9 extends GuidelineBinding implements ClickListeners.ClickHandler {
  /**
   * Bits: 0x1 notice changed, 0x2 listener changed, 0x4 full rebind.
   */
  public long dirtyFlags = -1L;

  public final View.OnClickListener clickCallback;

  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // The guideline has no binding tag, so it is found by its id and placed in slot 6 of the
    // seven-slot array.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.guideline, 6);
  }

  public ListItemBinding9(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
  }

  public ListItemBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 5 are tagged views. The guideline in slot 6 is the only one not given
    // setTag(null) below, because it was found by id.
    super(bindingComponent, root, 0
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[5]
            , (Guideline) bindings[6]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
    );
    this.subtitleText.setTag(null);
    this.statusText.setTag(null);
    this.descriptionText.setTag(null);
    this.iconImage.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    clickCallback = new ClickListeners(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 25 is the notice and id 27 the listener; any other id returns false.
    if (25 == variableId) {
      setDetail((SurveyNotice) variable);
    }
    else if (27 == variableId) {
      setViewModel((ResultListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(SurveyNotice Detail) {
    this.detail = Detail;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ResultListener ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    SurveyNotice detail = this.detail;
    ResultListener viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onResult(detail);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SurveyNotice detail = this.detail;
    java.lang.CharSequence detailCategoryName = null;
    int categoryColor = 0;
    java.lang.CharSequence detailStatusText;
    Spanned detailRemainingText;
    java.lang.String detailTitle2;
    Drawable statusIconDrawable;
    int titleColor;

    // 0x5 means a new notice or a full rebind. 0x2 alone changes no view, because the listener is
    // read in onClick.
    if ((dirtyFlags & 0x5L) != 0) {
      int statusIconRes;
      java.lang.String categoryName;
      int statusColorRes;
      if (detail != null) {
        // categoryColor first holds the status-text resource id and is replaced below by the color
        // that id resolves to; that color is applied to subtitleText.
        categoryColor = detail.getStatusTextRes();
        detailStatusText = detail.buildStatusText();
        detailRemainingText = detail.buildRemainingText();
        detailTitle2 = detail.getTitle();
        statusIconRes = detail.getStatusIcon();
        categoryName = detail.getCategoryName();
        statusColorRes = detail.getStatusColor();
      }
      else {
        // With a null notice every text stays null and both remaining resource ids are 0.
        detailStatusText = null;
        detailRemainingText = null;
        detailTitle2 = null;
        categoryName = null;
        statusColorRes = 0;
        statusIconRes = 0;
      }
      // All three resource ids are resolved here against the root's context, and the results, not
      // the ids, go to the views. Example: the id from getStatusColor becomes titleColor for
      // titleText.
      categoryColor = ContextCompat.getColor(getRoot().getContext(), categoryColor);
      statusIconDrawable = ContextCompat.getDrawable(getRoot().getContext(), statusIconRes);
      titleColor = ContextCompat.getColor(getRoot().getContext(), statusColorRes);
      detailCategoryName = categoryName;
    }
    else {
      // These defaults are never written to views, because the block below checks the same 0x5
      // mask.
      detailStatusText = null;
      detailRemainingText = null;
      detailTitle2 = null;
      statusIconDrawable = null;
      titleColor = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.subtitleText.setTextColor(categoryColor);
      TextViewBindingAdapter.setText(this.subtitleText, detailCategoryName);
      // Subtitle and description each get setVisibleIfNotEmpty on their own text; status and title
      // have no visibility step.
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleText, detailCategoryName);
      TextViewBindingAdapter.setText(this.statusText, detailStatusText);
      TextViewBindingAdapter.setText(this.descriptionText, detailRemainingText);
      ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.descriptionText, detailRemainingText);
      // The status drawable is set as the background of iconImage, not as its image source.
      ViewBindingAdapter.setBackground(this.iconImage, statusIconDrawable);
      this.titleText.setTextColor(titleColor);
      TextViewBindingAdapter.setText(this.titleText, detailTitle2);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Attached only on a full rebind. A click passes the current detail to
      // viewModel.onResult, and nothing happens if viewModel is null.
      this.container.setOnClickListener(clickCallback);
    }
  }
}
