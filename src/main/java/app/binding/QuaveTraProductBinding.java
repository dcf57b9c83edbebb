/*
 * Abstract binding for a product layout. It holds final references to a toolbar, header, body and
 * footer layouts, a product image, status and arrow icons, and price, quantity, total, discount
 * and tax texts. It also holds name, SKU, stock, unit and brand texts, five label texts, two
 * dividers, a barrier, a price container, a detail container and a content frame, plus one view
 * model variable. Construction is its only behaviour: a subclass passes thirty-one views and the
 * constructor stores each in its field.
 */
package app.binding;

import android.view.View;

public abstract class QuaveTraProductBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.Barrier barrier;
    public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
    public final me.obteno.io.custom.view.IOTextView brandText;
    public final android.widget.ImageView arrowIcon;
    public final me.obteno.io.custom.view.IOTextView discountText;
    public final android.view.View divider1;
    public final android.view.View divider2;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final me.obteno.io.custom.view.IOTextView footerText;
    /**
     * headerLayout, bodyLayout and footerLayout are constructor arguments 26, 27 and 29; the
     * toolbar sits between body and footer in the parameter list.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final android.widget.ImageView statusIcon;
    /**
     * The five label texts arrive consecutively as constructor arguments 21 to 25, in numeric
     * order.
     */
    public final me.obteno.io.custom.view.IOTextView labelText1;
    public final me.obteno.io.custom.view.IOTextView labelText2;
    public final me.obteno.io.custom.view.IOTextView labelText3;
    public final me.obteno.io.custom.view.IOTextView labelText4;
    public final me.obteno.io.custom.view.IOTextView labelText5;
    public final android.widget.LinearLayout priceContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout detailContainer;
    public final me.obteno.io.custom.view.IOTextView skuText;
    public final me.obteno.io.custom.view.IOTextView stockText;
    public final me.obteno.io.custom.view.IOTextView unitText;
    public final me.obteno.io.custom.view.IOTextView nameText;
    public final me.obteno.io.custom.view.IOTextView priceText;
    public final android.widget.ImageView productImage;
    public final me.obteno.io.custom.view.IOTextView quantityText;
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final me.obteno.io.custom.view.IOTextView taxText;
    public final android.widget.FrameLayout contentFrame;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final me.obteno.io.custom.view.IOTextView totalText;
    // variables
    public me.obteno.io.architecture.fm.leader.sales.QuaveTraProductViewModel mViewModel;

    /**
     * The parameter order is the contract with the subclass and differs from the field order. It
     * runs: titleText and subtitleText, the barrier, the five amount texts, the two dividers, the
     * price container, the image, the detail container, the five detail texts, the two icons, the
     * five labels, and finally header, body, toolbar, footer, footer text and content frame. Many
     * neighbours share IOTextView or ConstraintLayout, so a shift by one compiles silently and
     * binds the wrong view.
     */
    public QuaveTraProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView subtitleText
        , androidx.constraintlayout.widget.Barrier barrier
        , me.obteno.io.custom.view.IOTextView priceText
        , me.obteno.io.custom.view.IOTextView quantityText
        , me.obteno.io.custom.view.IOTextView totalText
        , me.obteno.io.custom.view.IOTextView discountText
        , me.obteno.io.custom.view.IOTextView taxText
        , android.view.View divider1
        , android.view.View divider2
        , android.widget.LinearLayout priceContainer
        , android.widget.ImageView productImage
        , androidx.constraintlayout.widget.ConstraintLayout detailContainer
        , me.obteno.io.custom.view.IOTextView nameText
        , me.obteno.io.custom.view.IOTextView skuText
        , me.obteno.io.custom.view.IOTextView stockText
        , me.obteno.io.custom.view.IOTextView unitText
        , me.obteno.io.custom.view.IOTextView brandText
        , android.widget.ImageView statusIcon
        , android.widget.ImageView arrowIcon
        , me.obteno.io.custom.view.IOTextView labelText1
        , me.obteno.io.custom.view.IOTextView labelText2
        , me.obteno.io.custom.view.IOTextView labelText3
        , me.obteno.io.custom.view.IOTextView labelText4
        , me.obteno.io.custom.view.IOTextView labelText5
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout bodyLayout
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , me.obteno.io.custom.view.IOTextView footerText
        , android.widget.FrameLayout contentFrame
        ) {
        // The base constructor runs before any field below is assigned, so every view field is
        // still null while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.barrier = barrier;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.taxText = taxText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.priceContainer = priceContainer;
        this.productImage = productImage;
        this.detailContainer = detailContainer;
        this.nameText = nameText;
        this.skuText = skuText;
        this.stockText = stockText;
        this.unitText = unitText;
        this.brandText = brandText;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.toolbar = toolbar;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.contentFrame = contentFrame;
    }

}
