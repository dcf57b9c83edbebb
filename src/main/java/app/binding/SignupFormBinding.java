/*
 * Binds a sign-up header layout to a FaceSignUpViewModel that only the click callbacks use. There
 * are no LiveData slots, so onFieldChange never reports a change. Bit 0x1 marks a new view model
 * and 0x2 a full invalidation; executeBindings acts only on 0x2, attaching debounced listeners to
 * imageView and hintView. The listeners read signupModel when clicked, so replacing the model
 * takes effect without any view update.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.FaceSignUpViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class SignupFormBinding extends SignupHeaderBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids get positions 3 to 5; positions 0 to 2 are the root, imageView and hintView, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signupToolbarId, 3);
        sViewsWithIds.put(R.id.linkId, 4);
        sViewsWithIds.put(R.id.titleId, 5);
    }
    // views
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    // listeners
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener submitClickListener;

    // State
    public long mDirtyFlags = -1L;

    public SignupFormBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers the three tagged views and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SignupFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (IOTextView) bindings[5], (IOTextView) bindings[2],
                (IOTextView) bindings[4], (IOSubToolBarV2View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelClickListener = new ClickListeners(this, 2);
        this.submitClickListener = new ClickListeners(this, 1);
        // Invalidate:
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; other ids return false.
        if (54 == variableId) {
            setViewModel((FaceSignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FaceSignUpViewModel ViewModel) {
        this.signupModel = ViewModel;
        synchronized(this) {
            // Sets 0x1, which executeBindings never tests, so the pass requested here only clears
            // the flag; hasPendingBindings stays true until then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // Attached only on full invalidation: submitClickListener (id 1) goes on imageView,
        // cancelClickListener (id 2) on hintView.
        if ((dirtyFlags & 0x2L) != 0) {

                ViewBindingAdaptersKt.setDebouncedClickListener(this.imageView, this.submitClickListener);
                ViewBindingAdaptersKt.setDebouncedClickListener(this.hintView, this.cancelClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // locals
        FaceSignUpViewModel viewModel = null;
        FaceSignUpViewModel viewModel1 = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Dispatches on the listener id; with no model set, either case does nothing.
        switch(callbackArg_0) {
            case 1: {
                viewModel = this.signupModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFaceNextClicked();
                }
                break;
            }
            case 2: {
                viewModel1 = this.signupModel;
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1.onFaceNextClicked();
                }
                break;
            }
        }
    }
}
