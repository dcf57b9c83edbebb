package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateTimeUtils
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.terms.UpdateMarketingAgree
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.cps.R
import me.obteno.io.shared.terms.MarketingType
import org.joda.time.DateTime

/**
 * The marketing terms page (SettingMarketingTermsFragment, SettingMarketingTermsBinding2): the
 * marketing types with the user's consent as the app-info page hands them over, each changed on
 * the backend as it is tapped, the switch for all of them, and the date of the last change.
 */
@HiltViewModel
class SettingMarketingTermsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val updateMarketingAgree: UpdateMarketingAgree,
) : KotlinBaseViewModel(context) {

    private val marketings = MutableLiveData<List<Pair<MarketingType, AtomicBoolean>>>(emptyList())
    private var updateDateTime: DateTime? = null

    val titleLive: LiveData<String> = MutableLiveData(context.getString(R.string.settingMarketingTermsTitle))
    private val description = MutableLiveData<String>()
    val descriptionLive: LiveData<String> = description
    private val status = MutableLiveData(false)
    val statusLive: LiveData<Boolean> = status

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun restoreState(args: Bundle?) {
        val agreed = args?.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<Pair<MarketingType, Boolean>>
        updateDateTime = args?.getSerializable("EXTRA_KEY_DATE") as? DateTime
        marketings.value = agreed.orEmpty().map { (type, agree) -> type to AtomicBoolean(agree) }
        showState()
    }

    fun marketingList(): LiveData<List<Pair<MarketingType, AtomicBoolean>>> = marketings

    fun agreeMarketings(): ArrayList<Pair<MarketingType, Boolean>> =
        ArrayList(marketings.value.orEmpty().map { (type, agree) -> type to agree.get() })

    fun updateDateTime(): DateTime? = updateDateTime

    fun toggleMarketing(marketingType: MarketingType) {
        val item = marketings.value.orEmpty().firstOrNull { it.first == marketingType } ?: return
        update(listOf(item), !item.second.get())
    }

    /** The switch: every type off when any is on, else every type on. */
    fun onActionClick() {
        update(marketings.value.orEmpty(), status.value != true)
    }

    private fun update(items: List<Pair<MarketingType, AtomicBoolean>>, agree: Boolean) {
        viewModelScope.launch {
            val result = updateMarketingAgree(UpdateMarketingAgree.MarketingAgreeRequest(items.map { it.first }, agree))
            if (result is ApiResult.Success) {
                items.forEach { it.second.set(agree) }
                updateDateTime = DateTime.now()
            }
            marketings.value = marketings.value
            showState()
        }
    }

    private fun showState() {
        status.value = marketings.value.orEmpty().any { it.second.get() }
        description.value = updateDateTime?.let { DateTimeUtils.ISO_DATE.print(it) }
    }
}
