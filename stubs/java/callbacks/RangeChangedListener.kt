// Replaces RangeSeekBar's OnRangeChangedListener, imported by the app as
// callbacks.RangeChangedListener (the Maven registry does not serve RangeSeekBar).
package callbacks

import com.jaygoo.widget.RangeSeekBar

interface RangeChangedListener {
    fun onValuesChanged(seekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onTouchStart(seekBar: RangeSeekBar, isLeft: Boolean)

    fun onTouchEnd(seekBar: RangeSeekBar, isLeft: Boolean)
}
