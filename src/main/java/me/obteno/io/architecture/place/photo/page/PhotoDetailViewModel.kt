/*
 * Exposes the display fields of one AttachImageData as read-only LiveData for a photo detail
 * screen. Each field is a private MutableLiveData paired with a public LiveData view. bind fills
 * them from the item's type, registration time, workplace, retailer and USER_INFO, and each call
 * overwrites every field. bind uses setValue, which LiveData only allows on the main thread.
 */
package me.obteno.io.architecture.place.photo.page

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.datetime.DateTimeUtils
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.shared.workplace.AttachImageData

@HiltViewModel
class PhotoDetailViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {
    private val mutableTypeName = MutableLiveData<String?>()
    val typeName: LiveData<String?> = mutableTypeName

    private val mutableRegDate = MutableLiveData<String?>()
    val regDate: LiveData<String?> = mutableRegDate

    private val mutableWorkplaceName = MutableLiveData<String?>()
    val workplaceName: LiveData<String?> = mutableWorkplaceName

    private val mutableAddress = MutableLiveData<String?>()
    val address: LiveData<String?> = mutableAddress

    private val mutableRetailerName = MutableLiveData<String?>()
    val retailerName: LiveData<String?> = mutableRetailerName

    private val mutableRetailerLogo = MutableLiveData<String?>()
    val retailerLogo: LiveData<String?> = mutableRetailerLogo

    private val mutableUserInfo = MutableLiveData<Any>()
    val userInfo: LiveData<Any> = mutableUserInfo

    private val mutableUserName = MutableLiveData<String?>()
    val userName: LiveData<String?> = mutableUserName

    private val mutableGroup = MutableLiveData<String?>()
    val group: LiveData<String?> = mutableGroup

    private val mutableEmpId = MutableLiveData<String?>()
    val empId: LiveData<String?> = mutableEmpId

    private val mutablePosition = MutableLiveData<String?>()
    val position: LiveData<String?> = mutablePosition

    /**
     * Nothing is restored from the bundle, so the fields hold values only after bind runs.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
    }

    fun bind(item: AttachImageData) {
        mutableTypeName.value = item.TYPE_NAME
        // REG_DT is formatted with DateTimeUtils' DOT_DATE_MINUTE pattern, which is precise to the
        // minute.
        mutableRegDate.value =
            DateTimeUtils.formatLocalizedDateMinute(item.REG_DT, DateTimeUtils.DOT_DATE_MINUTE)
        // The workplace code goes through AppUtils.wrapParentheses and is joined straight onto the
        // name with no separator.
        mutableWorkplaceName.value = item.WORKPLACE_INFO.WORKPLACE_NAME +
                AppUtils.wrapParentheses(item.WORKPLACE_INFO.WORKPLACE_CODE)
        // The detail part is added after one space only when it is present. A null or empty detail
        // yields the base address alone, while base A with detail B gives "A B".
        mutableAddress.value = if (item.WORKPLACE_INFO.WORKPLACE_ADDR_DETAIL.isNullOrEmpty()) {
            item.WORKPLACE_INFO.WORKPLACE_ADDR
        } else {
            item.WORKPLACE_INFO.WORKPLACE_ADDR + ' ' + item.WORKPLACE_INFO.WORKPLACE_ADDR_DETAIL
        }
        mutableRetailerName.value = item.WORKPLACE_INFO.RETAILER_NAME
        mutableRetailerLogo.value = item.WORKPLACE_INFO.RETAILER_LOGO
        // userInfo carries the whole USER_INFO object, and the next four fields split out its
        // Name, Group, EMP_ID and Position.
        mutableUserInfo.value = item.USER_INFO
        mutableUserName.value = item.USER_INFO.Name
        mutableGroup.value = item.USER_INFO.Group
        mutableEmpId.value = item.USER_INFO.EMP_ID
        mutablePosition.value = item.USER_INFO.Position
    }
}
