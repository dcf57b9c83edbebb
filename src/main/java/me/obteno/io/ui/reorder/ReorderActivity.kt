package me.obteno.io.ui.reorder

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.resources2.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.ui.base.BaseActivity
import androidx.activity.compose.setContent
import me.obteno.io.cps.R

/**
 * ReorderActivity
 *
 * - Activity는 생명주기/윈도우/Activity Result 전달/`setContent`만 담당
 * - UI 상태 구독, 팝업 노출, 상호작용 로직은 [ReorderRoute] 로 위임
 *
 * Responsibilities
 * - 순서 변경 요청을 해당 액티비티에서 수행
 * - 성공 시 순서변경해서 반환된 arrayList 반환
 */
@AndroidEntryPoint(BaseActivity::class)
class ReorderActivity : Hilt_ReorderActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 상태바 색상을 설정
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarBackground)

        // The route resolves this activity through the context, so it must be hosted here for
        // finish and result callbacks to reach it.
        setContent { ReorderRoute() }
    }

    /**
     * 재정렬된 결과를 호출자에게 반환하고 액티비티를 종료한다.
     */
    fun finishWithResult(reorderResult: ArrayList<*>) {
        // Callers read the list back under "EXTRA_KEY_REORDER_RESULT", so the key must match on
        // both sides.
        val data = Intent().also { intent ->
            intent.putExtra("EXTRA_KEY_REORDER_RESULT", reorderResult)
        }
        // The result must be set before finish so the caller receives RESULT_OK with the data.
        setResult(RESULT_OK, data)
        finish()
    }
}
