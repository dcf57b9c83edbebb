/*
 * Holds the state of an update-notice dialog. restoreState fills the notice list and key from a
 * Bundle, which must happen before the other two methods: getNoticeUrl picks a link by that key,
 * and markNeverShowAgain stores true under it.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import prefs.PreferenceStore
import javax.inject.Inject

@HiltViewModel
class UpdateNoticeViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    private val mutableDataList = MutableLiveData<List<UpdateNoticeModel>>()
    val dataList: LiveData<List<UpdateNoticeModel>> = mutableDataList

    private var dataKey: String? = null

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // API 33 and later use the typed getSerializable overload; older versions cast safely,
            // so a missing or non-list value gives null and leaves the list unset.
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "EXTRA_KEY_DATA_LIST",
                    ArrayList::class.java
                )
            } else {
                bundle.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<*>
            }
            serializable?.let {
                @Suppress("UNCHECKED_CAST")
                mutableDataList.value = it as ArrayList<UpdateNoticeModel>
            }

            // Here `it` is the Bundle again, since the inner let has closed.
            dataKey = it.getString("EXTRA_KEY_DATA")
        }
    }

    /**
     * Only the board key maps to a URL; any other key, including null before restoreState, throws.
     */
    fun getNoticeUrl(isKorean: Boolean): String = when (dataKey) {
        "DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD" -> if (isKorean) "https://short.example/notice" else "https://help.example/kb/en/article/meet-our-new-posting-board-20"
        else -> throw IllegalArgumentException()
    }

    fun markNeverShowAgain() {
        // Nothing is stored while no key has been restored.
        dataKey?.let {
            PreferenceStore.getInstance().putBoolean(it, true)
        }
    }
}
