package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface

/** The kinds of label (the abnormal-reason card's labels are Basic: a dot and a title). */
enum class LabelType {
    Basic,
}

/** The label's leading icon. */
object LabelIcon {
    enum class Size(val dp: Int) {
        SMALL(6),
        MEDIUM(8),
    }
}

/**
 * A small label: a dot in [labelColor] and the title in the same colour, on [backgroundColor]
 * (written from the abnormal-reason card's calls).
 */
@Composable
fun IOLabel(
    type: LabelType,
    iconSize: LabelIcon.Size,
    title: String,
    backgroundColor: Color,
    labelColor: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (type == LabelType.Basic) {
            Box(modifier = Modifier.size(iconSize.dp.dp).background(labelColor, CircleShape))
        }
        IOTextStyled(text = title, color = labelColor, fontSize = 13.sp, typeface = IOTypeface.REGULAR)
    }
}
