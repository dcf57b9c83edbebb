/*
 * Shows a product's details in a dialog filled from the BradeLixDetailParam it is given: brand,
 * name, model, follower count, workplace count and penetration rate. onCreate sets the layout
 * first and then binds the views. Tapping the workplace count or its icon opens a Compose dialog
 * fragment on the supplied FragmentManager. That fragment's view model loads the workplace list
 * for this product under the current shelf-share filter.
 */
package me.obteno.io.architecture.fm

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import me.obteno.io.cps.R.id as ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIdsD
import app.image.ImageUtils
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.architecture.fm.leader.shelfshare.detail.BelteLixSSProductWorkplaceListViewModel
import me.obteno.io.architecture.fm.leader.shelfshare.detail.renderWorkplaceListScreen
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.ui.base.BaseDialog
import me.obteno.io.cps.R

/**
 * 单品信息对话框，展示单品信息
 */
class BelteLixSSProductDialog(context: Context, private val productParam: BradeLixDetailParam,
                                                  private val fragmentManager: FragmentManager
                              ) : BaseDialog(context, R.style.dialog_theme), View.OnClickListener {


        /**
         * 初始化单品数据
         */
       private fun bindProductDetail() {
           val productDetail = productParam.productDetail

            // 关闭
            findViewById<IOTextView>(ResourceIds.btn_close).setOnClickListener(this)

            // 品牌信息（logo，名称）
            findViewById<IOTextView>(ResourceIds.text_brand_name).text =productDetail.brandName
        val ivBrandLogo:ImageView=findViewById(ResourceIds.iv_product_logo)
        // TextUtils.isEmpty is true for both null and an empty string, so a missing logo hides the
        // image instead of loading it.
        if (TextUtils.isEmpty(productDetail.brandLogo)) {
            ivBrandLogo.visibility=View.GONE
        } else {
            ivBrandLogo.visibility=View.VISIBLE
                ImageUtils.loadImage(getContext(), productDetail.brandLogo, ivBrandLogo)
            }

            // 单品名称
            findViewById<IOTextView>(ResourceIds.text_product_name).text = productDetail.productName;

            // 单品型号
            findViewById<IOTextView>(ResourceIds.text_product_model).text = productDetail.productModel

            // 关注人数
            findViewById<IOTextView>(ResourceIds.text_collect_count).text = productDetail.collectCount

            // 使用工作场景数量
        val tvWorkplaceCount:IOTextView=findViewById(ResourceIds.text_workplace_count);
            tvWorkplaceCount.text = productDetail.workplaceCount
        // The count text opens the list for any value, even "0"; only the icon below is gated on
        // the count.
        tvWorkplaceCount.setOnClickListener {this.showProductWorkplaceList()}

            // 工作场景列表icon
        val ivWorkplaceList:ImageView=findViewById(ResourceIds.iv_workplace);
            // The count is a String parsed here: "3" shows the icon, "0" hides it, and a
            // non-numeric value makes toInt throw NumberFormatException.
            if (productDetail.workplaceCount.toInt() > 0) {
            ivWorkplaceList.visibility=View.VISIBLE
            ivWorkplaceList.setOnClickListener {this.showProductWorkplaceList() }
            } else {
            ivWorkplaceList.visibility=View.GONE
            }

            // 渗透率
            findViewById<IOTextView>(ResourceIds.text_penetration_rate).text= productDetail.penetrationRate
             // Tapping the info label opens an InfoDialog whose title is the penetration-rate
             // string and whose body is its description.
             findViewById<IOTextView>(ResourceIds.tv_penetration_info).setOnClickListener {InfoDialog(
                getContext(),
                getContext().getString(R.string.penetration_rate),
                getContext().getString(R.string.penetration_rate_desc)
            ).show() }

    }

    override fun onClick(v: View) {
        val id = v.id
        // Only the close button registers this listener, so any other id is ignored.
        if (id == ResourceIds.btn_close) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before bindProductDetail, whose findViewById calls would
        // otherwise find no views.
        setContentView(R.layout.fm_product_detail_layout)
        setCanceledOnTouchOutside(true)
        bindProductDetail()
    }

    /**
     * 显示单品工作场景列表
     */
    private fun showProductWorkplaceList() {
        // onDismiss does nothing; the content lambda receives the dismiss action and passes it to
        // the rendered screen.
        val fragment = ComposeConvertDialogFragment.Factory.create(onDismiss = {}) { dismiss ->
            val viewModel= hiltViewModel<BelteLixSSProductWorkplaceListViewModel>()

            // Keyed on Unit, so load runs once when the content enters composition, not on each
            // recomposition; the filter params are read at that moment.
            LaunchedEffect(Unit) {
                viewModel.load(productParam, BelteLixSSFilter.getInstance().getParams())
            }

            renderWorkplaceListScreen(viewModel, dismiss)
        }

        // Shown with the FragmentManager passed to the constructor, not one owned by this dialog.
        AppUtils.showFragmentIfAbsent(fragmentManager, fragment)
    }

}
