package app.punchout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.io.cps.R

object PunchOutInfoInputCardSingletons {

  /**
   * PunchOut 정보 입력 카드에서 AnimatedVisibility 안에 표시되는 가이드 텍스트입니다.
   *
   * 12sp 크기의 텍스트로 표시되며, 두 문자열을 줄바꿈으로 이어 2줄로 구성됩니다.
   */
  var contentFunction: @Composable AnimatedVisibilityScope.() -> Unit = {
    val modifier: Modifier = Modifier.padding(top = 8.dp)
    IOTextStyled(
      stringResource(R.string.guideFirstLine) +
          "\n" +
          stringResource(R.string.guideSecondLine),
      modifier,
      ColorPalette.primaryText(),
      12.sp
    )
  }
}
