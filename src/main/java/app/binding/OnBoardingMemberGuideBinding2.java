/*
 * A concrete binding for a member guide layout. It finds the root ConstraintLayout and four text
 * views, hands the text views to the OnBoardingGuideBinding5 parent and keeps the root itself.
 * Pending rebinds are tracked in a dirtyFlags word guarded by synchronized(this). executeBindings
 * only clears that word and updates no view, and setGuide only stores the model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.onboarding.guide.view.OnBoardingMemberGuideFragment;
import me.obteno.io.custom.view.IOTextView;

public class OnBoardingMemberGuideBinding2 extends OnBoardingGuideBinding5 {
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so that every bit reads as pending until the constructor's invalidateAll narrows
   * it to 0x2.
   */
  public long dirtyFlags = -1L;

  /**
   * Maps each text view id to its slot in the bindings array. Slot 0 is kept for the root, which
   * gives the five slots requested from mapBindings.
   */
  public static final SparseIntArray viewIdToIndex = new SparseIntArray();

  public static final IncludedLayouts includeLayouts = null;

  static {
    viewIdToIndex.put(R.id.guideFirstText, 1);
    viewIdToIndex.put(R.id.guideSecondText, 2);
    viewIdToIndex.put(R.id.guideThirdText, 3);
    viewIdToIndex.put(R.id.guideFourthText, 4);
  }

  public OnBoardingMemberGuideBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includeLayouts, viewIdToIndex));
  }

  public OnBoardingMemberGuideBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (IOTextView)bindings[1], (IOTextView)bindings[2], (IOTextView)bindings[3], (IOTextView)bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 54 is accepted. Any other id returns false, telling the caller the variable
    // does not belong to this layout.
    if (54 == variableId) {
      setGuide((OnBoardingMemberGuideFragment.MemberViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setGuide(OnBoardingMemberGuideFragment.MemberViewModel Guide) {
    this.mGuide = Guide;
  }

}
