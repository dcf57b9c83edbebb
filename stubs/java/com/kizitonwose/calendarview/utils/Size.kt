// Replaces kizitonwose CalendarView 1.x's Size (com.kizitonwose.calendarview.utils), which the Maven
// registry does not serve: a day's width and height. A width of Int.MIN_VALUE means "share the
// row's width equally".
package com.kizitonwose.calendarview.utils

data class Size(val width: Int, val height: Int)
