/*
 * Binds a target card from one data object, which supplies texts, a date icon, a text color and a
 * background color, and hands that object to the view model on a tap. Setters store a value, set a
 * dirty bit and request a rebind. executeBindings copies and clears the bits, resolves the
 * object's resource ids through the root view's context, then writes the views. The click listener
 * is attached only on a full invalidate and reads targetData and viewModel at tap time.
 */
package app.binding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ItemTargetBinding extends TamLeaderTargetBinding implements ClickListeners.ClickHandler {

  // Fields
  
  @NonNull
  public final CardView cardView;
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * No view has an id without an expression, so there is nothing extra to map.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  
  @NonNull
  public final View.OnClickListener onClickListener;
  
  /**
   * Dirty bits: 0x1 means targetData changed, 0x2 the view model changed, 0x4 a full invalidate.
   */
  public long mDirtyFlags = -1L;

  // Constructor

  public ItemTargetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are six slots: the card at 0 and the five bound views in slots 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (IOTextView) bindings[2]
        , (IOTextView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (IOTextView) bindings[3]
        , (IOTextView) bindings[4]
        );
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.contentLayout.setTag(null);
    // The card in slot 0 is not one of the superclass's views, so this class keeps it in its own
    // field.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.tertiaryText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // listeners
    onClickListener = new ClickListeners(this, 1);
    // This runs after the listener is built, so the first pass can attach it.
    invalidateAll();
  }

  // Override Methods

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // It returns false for any other id, so the caller knows the variable is not handled here.
    if (25 == variableId) {
      setTargetData((me.obteno.io.net.data.TargetData) variable);
    }
    else if (54 == variableId) {
      setViewModel((me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTargetData(@Nullable me.obteno.io.net.data.TargetData TargetData) {
    this.targetData = TargetData;
    synchronized(this) {
      // Bit 0x1 is part of the 0x5 mask, so a new targetData rewrites every text and color.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is outside both masks in executeBindings, so a new view model changes no view, and
      // onClick picks it up on the next tap.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(54);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once into a local, so the whole pass works from one object.
    me.obteno.io.net.data.TargetData targetData = this.targetData;
    android.graphics.drawable.Drawable secondaryTextContextGetContextTargetDataGetDateDrawableAndroidGraphicsDrawableDrawable = null;
    java.lang.String targetDataGetDate = null;
    int secondaryTextContextGetContextTargetDataGetDateDrawable = 0;
    int primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor = 0;
    java.lang.String secondaryTextContextGetContextTargetDataGetTextStateJavaLangString = null;
    int targetDataGetTextState = 0;
    int contextGetContextTargetDataGetColorBgAndroidGraphicsColorColor = 0;
    java.lang.String primaryText = null;
    java.lang.String targetDataTAM_TITLE = null;

    // Resource lookups run only when targetData is set. Otherwise the resolved values stay at
    // their defaults.
    if ((dirtyFlags & 0x5L) != 0) {



        // This is reached for a new targetData (0x1) or a full invalidate (0x4), since 0x5 is 0x1
        // | 0x4. The getters return resource ids, which are resolved below.
        if (targetData != null) {
            // read targetData.date
            targetDataGetDate = targetData.getDate();
            // read targetData.dateDrawable
            secondaryTextContextGetContextTargetDataGetDateDrawable = targetData.getDateDrawable();
            // read targetData.colorText
            primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor = targetData.getColorText();
            // read targetData.textState
            targetDataGetTextState = targetData.getTextState();
            // read targetData.CATEGORY_NAME
            primaryText = targetData.CATEGORY_NAME;
            // read targetData.TAM_TITLE
            targetDataTAM_TITLE = targetData.TAM_TITLE;
            // read targetData.colorBg
            contextGetContextTargetDataGetColorBgAndroidGraphicsColorColor = targetData.getColorBg();
        }


        // Each id local is overwritten with its resolved value, so the two color variables change
        // from color resource ids into ARGB ints and textState becomes a string.
        if (targetData != null) {
        // read ContextCompat.getDrawable(getRoot().getContext(), targetData.dateDrawable)
        secondaryTextContextGetContextTargetDataGetDateDrawableAndroidGraphicsDrawableDrawable = ContextCompat.getDrawable(getRoot().getContext(), secondaryTextContextGetContextTargetDataGetDateDrawable);
        // read ContextCompat.getColor(getRoot().getContext(), targetData.colorText)
        primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor = ContextCompat.getColor(getRoot().getContext(), primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor);
        // read getRoot().getContext().getString(targetData.textState)
        secondaryTextContextGetContextTargetDataGetTextStateJavaLangString = getRoot().getContext().getString(targetDataGetTextState);
        // read ContextCompat.getColor(getRoot().getContext(), targetData.colorBg)
        contextGetContextTargetDataGetColorBgAndroidGraphicsColorColor = ContextCompat.getColor(getRoot().getContext(), contextGetContextTargetDataGetColorBgAndroidGraphicsColorColor);
        }
    }
    // With a null targetData this still runs on a full invalidate. It writes null texts, no
    // drawable and color 0, which is fully transparent for the text and the ColorDrawable
    // background alike.
    if ((dirtyFlags & 0x5L) != 0) {

        // One resolved text color is shared by the primary, secondary, tertiary and action texts.
        this.primaryText.setTextColor(primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor);
        TextViewBindingAdapter.setText(this.primaryText, primaryText);
        this.secondaryText.setTextColor(primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor);
        TextViewBindingAdapter.setText(this.secondaryText, targetDataGetDate);
        // The date drawable goes at the start of the date text, in the same view as the date.
        TextViewBindingAdapter.setDrawableStart(this.secondaryText, secondaryTextContextGetContextTargetDataGetDateDrawableAndroidGraphicsDrawableDrawable);
        ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(contextGetContextTargetDataGetColorBgAndroidGraphicsColorColor));
        this.tertiaryText.setTextColor(primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor);
        // tertiaryText shows the string resolved from textState, while actionText shows TAM_TITLE
        // as it is.
        TextViewBindingAdapter.setText(this.tertiaryText, secondaryTextContextGetContextTargetDataGetTextStateJavaLangString);
        this.actionText.setTextColor(primaryTextContextGetContextTargetDataGetColorTextAndroidGraphicsColorColor);
        TextViewBindingAdapter.setText(this.actionText, targetDataTAM_TITLE);
    }
    // This is set only on a full invalidate, because onClick reads the current fields at tap time
    // and setter calls need no new listener.
    if ((dirtyFlags & 0x4L) != 0) {

        this.contentLayout.setOnClickListener(this.onClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View callbackArg) {
    switch(sourceId) {
        case 1: {
            // TargetData
            me.obteno.io.net.data.TargetData targetData = this.targetData;
            // ViewModel
            me.obteno.io.architecture.tam.leader.main.TAMLeaderMainViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean targetDataViewModelJavaLangObjectNull = false;
            // viewModel
            targetDataViewModelJavaLangObjectNull = viewModel != null;
            // Without a view model the tap does nothing. With one, a null targetData is still
            // passed to selectTarget.
            if (targetDataViewModelJavaLangObjectNull) {
                viewModel.selectTarget(targetData);
            }
            break;
        }
    }
  }
}
