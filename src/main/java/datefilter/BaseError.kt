package datefilter

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel

/** Pages of a day pager: position [defaultPosition] shows the selected date, one page per day. */
const val DAY_PAGE_COUNT = 500

/** The middle page, so the pager can move to earlier and later days from the selected date. */
fun defaultPosition(): Int = DAY_PAGE_COUNT / 2

/** Stores the pager position the date pager screen counts its day offsets from. */
fun BaseError<*, *>.setPosition(position: Int) {
    this.position = position
}

/**
 * Base of the day pager screens (attendance main): a KotlinBaseFragment whose type arguments come
 * view model first, holding the position of the page the selected date is shown on.
 */
abstract class BaseError<VM : KotlinBaseViewModel, B : ViewDataBinding>(vmClass: Class<VM>) :
    KotlinBaseFragment<B, VM>(vmClass) {

    var position: Int = defaultPosition()
}
