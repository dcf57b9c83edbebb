/*
 * Binds a text input row from a CountValue. Its value string, passed through
 * AppUtils.formatNumberString, fills inputField, and its title, passed through AppUtils.boldText,
 * fills hintView. setSearchState sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * tests both under one 0x3 mask, so any change rewrites both views together.
 */
package app.binding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.input3.CountValue;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import app.text.AppUtils;

public class TextEditorBinding extends SearchInputBinding2  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The container and both icons are found by id into slots 3 to 5 of the 6-slot array; slot
        // 0 becomes rootLayout.
        viewIdMap.put(R.id.inputContainer, 3);
        viewIdMap.put(R.id.leftIcon, 4);
        viewIdMap.put(R.id.rightIcon, 5);
    }
    // views
    public final LinearLayout rootLayout;

    public TextEditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public TextEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both ImageViews, so swapping them here would compile but exchange the
        // left and right icons.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (IOEditText) bindings[2]
            , (IOTextView) bindings[1]
            );
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops pending bits, which is harmless because 0x2 alone passes the
                // 0x3 test.
                dirtyFlags = 0x2L;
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
        // Only id 25 is accepted; a value that is not a CountValue fails at the cast.
        if (25 == variableId) {
            setSearchState((CountValue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchState(CountValue SearchState) {
        this.searchState = SearchState;
        // ORing under the lock keeps any bit already pending from invalidateAll.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Example: after setSearchState the copy is 0x1, and 0x1 & 0x3 is nonzero, so both
            // views are recomputed and rewritten.
            this.dirtyFlags = 0;
        }
        java.lang.String androidXDatabindingExpressionComplexsearchStateValueString = null;
        CountValue searchState = this.searchState;
        SpannableString androidXDatabindingExpressionComplexsearchStateTitleJavaLangObjectNull = null;

        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String androidXDatabindingExpressionComplexsearchStateTitle = null;



                // With a null searchState both raw values stay null but still go through
                // formatNumberString and boldText, so what the views show then depends on how
                // those helpers treat null.
                if (searchState != null) {
                    androidXDatabindingExpressionComplexsearchStateValueString = searchState.getValueString();
                    androidXDatabindingExpressionComplexsearchStateTitle = searchState.getTitle();
                }


                androidXDatabindingExpressionComplexsearchStateValueString = AppUtils.formatNumberString(androidXDatabindingExpressionComplexsearchStateValueString);
                // boldText returns a SpannableString, so hintView receives styled text rather than
                // a plain String.
                androidXDatabindingExpressionComplexsearchStateTitleJavaLangObjectNull = AppUtils.boldText(androidXDatabindingExpressionComplexsearchStateTitle, "1");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, androidXDatabindingExpressionComplexsearchStateValueString);
            TextViewBindingAdapter.setText(this.hintView, androidXDatabindingExpressionComplexsearchStateTitleJavaLangObjectNull);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchState
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
