/*
 * Holds the views of a language settings screen: a title, ten row views, eleven value texts and a
 * toolbar. It also holds the SettingLanguageViewModel they bind to. The rows are typed only as
 * View. A subclass passes all twenty-three views positionally; this constructor hands the base
 * arguments to ViewDataBinding and stores each view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.setting.SettingLanguageViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class SettingBinding2 extends ViewDataBinding {

    public final IOTextView title;

    /**
     * Rows are plain Views, so any layout type fits, but only View methods are usable without a
     * cast.
     */
    public final View rowOne;

    public final View rowTwo;

    public final View rowThree;

    public final View rowFour;

    public final View rowFive;

    public final View rowSix;

    public final View rowSeven;

    public final View rowEight;

    public final View rowNine;

    public final View rowTen;

    /**
     * The value texts are numbered independently of the rows; eleven exist against ten rows, so
     * the numbers do not pair them.
     */
    public final IOTextView valueOne;

    public final IOTextView valueTwo;

    public final IOTextView valueThree;

    public final IOTextView valueFour;

    public final IOTextView valueFive;

    public final IOTextView valueSix;

    public final IOTextView valueSeven;

    public final IOTextView valueEight;

    public final IOTextView valueNine;

    public final IOTextView valueTen;

    public final IOTextView valueEleven;

    public final IOSubToolBarV2View toolbar;

    /**
     * Public and mutable with no setter in this class, so assigning it triggers no rebind on its
     * own.
     */
    public SettingLanguageViewModel viewModel;

    /**
     * Ten View and eleven IOTextView parameters are positional; swapping any two of the same type
     * compiles but binds the wrong view.
     */
    public SettingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        IOTextView title, View rowOne, View rowTwo, View rowThree, View rowFour, View rowFive,
        View rowSix, View rowSeven, View rowEight, View rowNine, View rowTen, IOTextView valueOne,
        IOTextView valueTwo, IOTextView valueThree, IOTextView valueFour, IOTextView valueFive,
        IOTextView valueSix, IOTextView valueSeven, IOTextView valueEight, IOTextView valueNine,
        IOTextView valueTen, IOTextView valueEleven, IOSubToolBarV2View toolbar) {
        // Runs first so the base binding exists before the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.toolbar = toolbar;
    }
}
