package useritems

import androidx.lifecycle.MutableLiveData

/** A text attribute row of the member form (SN id, employee number, the company's text attributes). */
class AttrTextItem(val attrId: String?, val title: String?, value: String? = null) {
    val text = MutableLiveData<String?>(value)

    val isEmpty: Boolean get() = text.value.isNullOrEmpty()
}
