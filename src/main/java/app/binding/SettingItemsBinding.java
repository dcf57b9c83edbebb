/*
 * Binds a settings screen in which each of twelve text views carries a ClickListeners instance
 * with a source id from 1 to 12. All clicks route to onClick, which reads the current view model
 * and either posts a language index or fires a refresh. The view model arrives through setItems
 * (variable id 54) and is read only at click time. For that reason executeBindings never touches
 * it and only attaches the listeners on a full rebind. No observables are registered, so rebinds
 * come only from invalidateAll and setItems.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingLanguageViewModel;

/**
 * Settings screen with twelve clickable text views that write into a SettingLanguageViewModel. It
 * has no observables (0 slots). Bit 0x1 marks a new view model, 0x2 a full rebind.
 */
public class SettingItemsBinding extends SettingBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar goes to index 13 and the ten dividers to 14 to 23. Indexes 0 to 12 hold the
        // root and the twelve text views that mapBindings finds by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingToolbar, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.divider2, 15);
        sViewsWithIds.put(R.id.divider3, 16);
        sViewsWithIds.put(R.id.divider4, 17);
        sViewsWithIds.put(R.id.divider5, 18);
        sViewsWithIds.put(R.id.divider6, 19);
        sViewsWithIds.put(R.id.divider7, 20);
        sViewsWithIds.put(R.id.divider8, 21);
        sViewsWithIds.put(R.id.divider9, 22);
        sViewsWithIds.put(R.id.divider10, 23);
}
    public final LinearLayout rootLayout;
    public final android.view.View.OnClickListener mCallback8;
    public final android.view.View.OnClickListener mCallback10;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback6;
    public final android.view.View.OnClickListener mCallback12;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback9;
    public final android.view.View.OnClickListener mCallback11;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback7;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback3;
    public long mDirtyFlags = -1L;

    public SettingItemsBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the full count of mapped views: root, twelve text views, toolbar and ten dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public SettingItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order rather than index
        // order. The dividers and toolbar are handed over but never bound here.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[13]
            );
        // Only the twelve text views, which mapBindings located by tag, have their tags cleared,
        // together with the root layout below.
        this.title.setTag(null);
        this.valueOne.setTag(null);
        this.valueTwo.setTag(null);
        this.valueThree.setTag(null);
        this.valueFour.setTag(null);
        this.valueFive.setTag(null);
        this.valueSix.setTag(null);
        this.valueSeven.setTag(null);
        this.valueEight.setTag(null);
        this.valueNine.setTag(null);
        this.valueTen.setTag(null);
        this.valueEleven.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback8 = new ClickListeners(this, 8);
        this.mCallback10 = new ClickListeners(this, 10);
        this.mCallback4 = new ClickListeners(this, 4);
        this.mCallback6 = new ClickListeners(this, 6);
        this.mCallback12 = new ClickListeners(this, 12);
        this.mCallback2 = new ClickListeners(this, 2);
        this.mCallback9 = new ClickListeners(this, 9);
        this.mCallback11 = new ClickListeners(this, 11);
        this.mCallback5 = new ClickListeners(this, 5);
        this.mCallback7 = new ClickListeners(this, 7);
        this.mCallback1 = new ClickListeners(this, 1);
        this.mCallback3 = new ClickListeners(this, 3);
        // The first pass therefore runs with 0x2 and attaches all twelve listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it in, so a pending 0x1 is dropped. No view work depends on
     * 0x1, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id of the SettingLanguageViewModel. Other ids return false.
        if (54 == variableId) {
            setItems((SettingLanguageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag. A pass with only 0x1 set does nothing in
     * executeBindings, because only 0x2 is tested. The new model takes effect at the next click,
     * since onClick reads viewModel then.
     */
    public void setItems(SettingLanguageViewModel Items) {
        this.viewModel = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a setItems during the pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners. They stay on the views afterwards, so 0x1 passes
        // need not touch them.
        if ((dirtyFlags & 0x2L) != 0) {

            // The pairing is title to 12, valueOne to 1, valueTwo to 10, valueThree to 11, and
            // valueFour to valueEleven to 2 through 9. Changing a pairing here changes which index
            // that view posts.
            this.title.setOnClickListener(mCallback12);
            this.valueOne.setOnClickListener(mCallback1);
            this.valueTwo.setOnClickListener(mCallback10);
            this.valueThree.setOnClickListener(mCallback11);
            this.valueFour.setOnClickListener(mCallback2);
            this.valueFive.setOnClickListener(mCallback3);
            this.valueSix.setOnClickListener(mCallback4);
            this.valueSeven.setOnClickListener(mCallback5);
            this.valueEight.setOnClickListener(mCallback6);
            this.valueNine.setOnClickListener(mCallback7);
            this.valueTen.setOnClickListener(mCallback8);
            this.valueEleven.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids 1 to 11 call postLanguage(sourceId - 1). For example, id 4 (valueSix) sets 3, and
        // id 10 (valueTwo) sets 9. Id 12 (title) fires the refresh. An unknown id does nothing.
        switch(sourceId) {
            // Reached from valueOne and posts index 0, the lowest.
            case 1: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    // Every case checks for a missing view model first, so a click before setItems
                    // is dropped silently.
                    Items.postLanguage(0);
                }
                break;
            }
            // Reached from valueFour: source id 2, so index 1.
            case 2: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(1);
                }
                break;
            }
            // Reached from valueFive: source id 3, so index 2.
            case 3: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(2);
                }
                break;
            }
            // Follows the same rule of source id minus one for its index.
            case 4: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(3);
                }
                break;
            }
            // Reached from valueSeven: source id 5, so index 4.
            case 5: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(4);
                }
                break;
            }
            // Reached from valueEight: source id 6, so index 5.
            case 6: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(5);
                }
                break;
            }
            // Reached from valueNine: source id 7, so index 6.
            case 7: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(6);
                }
                break;
            }
            // Reached from valueTen: source id 8, so index 7.
            case 8: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(7);
                }
                break;
            }
            // Reached from valueEleven: source id 9, so index 8.
            case 9: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(8);
                }
                break;
            }
            // Shows that the index follows the source id, not the view name's position: valueTwo
            // comes after valueEleven here.
            case 10: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(9);
                }
                break;
            }
            // Reached from valueThree: source id 11 gives index 10, the highest index any view
            // posts.
            case 11: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.postLanguage(10);
                }
                break;
            }
            // The one case that posts no index. Eleven views cover indexes 0 to 10, and this
            // twelfth id only asks the view model to refresh.
            case 12: {
                // localize variables for thread safety
                // items
                SettingLanguageViewModel Items = viewModel;

                // items != null
                boolean itemsJavaLangObjectNull = false;


                itemsJavaLangObjectNull = (Items) != (null);
                if (itemsJavaLangObjectNull) {
                    Items.fireRefresh();
                }
                break;
            }
        }
    }
}
