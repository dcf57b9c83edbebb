/*
 * Restores a list and a preference key from a saved bundle. The key decides which board link
 * getBoardUrl returns. markDismissed stores true under that same key in PreferenceStore, so the
 * key must be restored before either method is used.
 */
package me.obteno.io.architecture.common.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import prefs.PreferenceStore
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import javax.inject.Inject

@HiltViewModel
class PostingBoardViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context) {



    private var dataKey: String? = null
    private val mutableListData = MutableLiveData<ArrayList<*>>()
    /**
     * Read-only view of the restored list; it stays unset when the bundle has no list.
     */
    val listData: LiveData<ArrayList<*>> = mutableListData

    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { bundle ->
            val list =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_DATA_LIST", java.util.ArrayList::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_DATA_LIST") as? ArrayList<*>
            }
            list?.apply {
                mutableListData.value = this
            }
            dataKey = bundle.getString("EXTRA_KEY_DATA")
        }
    }

    fun getBoardUrl(isKorea: Boolean): String {
        // Any other key, including null, throws IllegalArgumentException.
        if (dataKey == "DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD") {
            return if (isKorea) {
                "https://link.example/posting-board"
            } else {
                "https://support.example/kb/en/article/meet-our-new-posting-board-20"
            }
        }
        throw IllegalArgumentException()

    }

    fun markDismissed() {
        dataKey?.let {
            // The flag is stored under the key itself; with no key, nothing is written.
            PreferenceStore.getInstance().putBoolean(it, true)
        }
    }
}
