package me.obteno.io.architecture.setting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import listener.ItemClickListener
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

/**
 * Each of the seven LiveData streams signals one setting action, wrapped in Event so it is
 * consumed once.
 */
@HiltViewModel
class SettingMainViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ItemClickListener {

    private val mutableFirst = MutableLiveData<Event<Unit>>()
    val first: LiveData<Event<Unit>> = mutableFirst

    private val mutableSecond = MutableLiveData<Event<Unit>>()
    val second: LiveData<Event<Unit>> = mutableSecond

    private val mutableThird = MutableLiveData<Event<Unit>>()
    val third: LiveData<Event<Unit>> = mutableThird

    private val mutableFourth = MutableLiveData<Event<Unit>>()
    val fourth: LiveData<Event<Unit>> = mutableFourth

    private val mutableFifth = MutableLiveData<Event<Unit>>()
    val fifth: LiveData<Event<Unit>> = mutableFifth

    private val mutableSixth = MutableLiveData<Event<Unit>>()
    val sixth: LiveData<Event<Unit>> = mutableSixth

    private val mutableSeventh = MutableLiveData<Event<Unit>>()
    val seventh: LiveData<Event<Unit>> = mutableSeventh

    override fun initialize(savedInstanceState: Bundle?) {

    }

    /**
     * Item clicks from the shared listener interface are ignored here. Actions arrive through the
     * fire methods instead.
     */
    override fun onItemClick(item: Any) {}

    fun fireFirst() {
        mutableFirst.o(Event(Unit))
    }

    fun fireSecond() {
        mutableSecond.o(Event(Unit))
    }

    fun fireThird() {
        mutableThird.o(Event(Unit))
    }

    fun fireFourth() {
        mutableFourth.o(Event(Unit))
    }

    fun fireFifth() {
        mutableFifth.o(Event(Unit))
    }

    /**
     * This method posts to seventh. Only fireSixthEvent posts to sixth.
     */
    fun fireSixth() {
        mutableSeventh.o(Event(Unit))
    }

    fun fireSixthEvent() {
        mutableSixth.o(Event(Unit))
    }

}
