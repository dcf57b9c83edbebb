// Replaces RollingTextView's Direction (com.yy.mobile.rollingtextview.strategy), which the Maven
// registry does not serve.
package com.yy.mobile.rollingtextview.strategy

enum class Direction { SCROLL_UP, SCROLL_DOWN, SCROLL_LEFT, SCROLL_RIGHT }
