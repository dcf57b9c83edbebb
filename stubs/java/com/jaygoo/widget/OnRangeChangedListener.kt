// Replaces RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget), which the Maven registry does
// not serve.
package com.jaygoo.widget

interface OnRangeChangedListener {
    fun onRangeChanged(seekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean)

    fun onStopTrackingTouch(seekBar: RangeSeekBar, isLeft: Boolean)
}
