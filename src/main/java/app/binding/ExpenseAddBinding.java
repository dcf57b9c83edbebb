/*
 * Abstract binding that holds three linear layouts, an image view and a text view from its layout,
 * plus an ExpenseSelectViewModel. The constructor only stores the views, and no setter or inflate
 * helper is declared here, so nothing in this class assigns the view model field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.expense.add.ExpenseSelectViewModel;
import me.obteno.io.custom.view.IOTextView;

public abstract class ExpenseAddBinding extends ViewDataBinding {
    public ExpenseSelectViewModel viewModel;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final ImageView imageView;
    public final IOTextView textView;
    public final LinearLayout thirdLayout;

    public ExpenseAddBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, ImageView imageView, IOTextView textView, LinearLayout thirdLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.thirdLayout = thirdLayout;
    }
}
