/*
 * Holds six ready-made composable lambdas for the image attribute card: a failure image that fills
 * its parent, a card with five images, a card with no images, a failure image called without a
 * modifier, and two wrappers that place the five-image and empty cards inside
 * AdditionalInfoSectionBody. Each value is built once by composableLambdaInstance under its own
 * integer key, the same number that appears in its field name and trace label, and is then cast to
 * a plain Composer-and-Int function. Every body follows the same order: decide whether to skip,
 * open a trace section if tracing is on, emit content, then close the trace section.
 */
package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.attendance4.AttributeUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import me.obteno.io.feature.workplace.detail.section.body.AdditionalInfoSectionBody
import app.attendance2.WorkplaceAttributes
import app.graphics.palette.ColorPalette

/**
 * ImagesAttributeCard.kt 에서 쓰는 컴포저블 람다 싱글톤 모음
 * */
@Suppress("UNCHECKED_CAST")
object ImagesAttributeCardSingletons {


    /**
     * 화면을 꽉 채운 기본 실패 이미지
     * */
    val `lambda$659861581`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        659861581,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            // Reached when the low two bits of changed are not 0b10 or the composer is not
            // skipping, so the content is emitted again; `and` is an infix call and binds tighter
            // than `!=`, so the mask is applied before the comparison.
            if (isTraceInProgress()) {
                // The trace key is the same key given to composableLambdaInstance, and the label
                // string only names this section for tracing tools.
                traceEventStart(
                    659861581, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$659861581.<anonymous> (ImagesAttributeCard.kt:269)"
                )
            }
            // Modifier.fillMaxSize makes the failure image take all the space its parent offers.
            renderFailureImageDefault(
                Modifier.fillMaxSize(),
                composer,
                6,
                0
            )
            // Tracing is checked again rather than remembered from the start, and the end call
            // must stay paired with the start call around the content.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping path: the composer keeps what this group produced last time and jumps past
            // it, so neither content nor trace events are emitted.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * 이미지 5개가 들어 있는 상태
     * */
    val `lambda$-453689956`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -453689956,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -453689956, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$-453689956.<anonymous> (ImagesAttributeCard.kt:348)"
                )
            }
            // Five default items give rawAttr a size of 5, which matches imageCount = 5 below;
            // toPersistentList converts them for the state object.
            val list = List(5) { WorkplaceAttributes.Images.Item() }
            // The three empty lambdas fill the card's callback slots with no-ops, and the
            // background colour comes from the palette's card background.
            ImagesAttributeCard(
                AttributeUiState.SuccessState.AttributeItem.ImagesAttribute(
                    info = "\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131",
                    imageCount = 5,
                    rawAttr = list.toPersistentList(),
                ),
                ColorPalette.cardBackground(),
                {},
                { _, _ -> },
                {},
                composer,
                28032
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Same skip path as the other lambdas in this object.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * 이미지 5개 카드를 AdditionalInfoSectionBody 로 감싼 것
     * */
    val `lambda$1561058924`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1561058924,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1561058924, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$1561058924.<anonymous> (ImagesAttributeCard.kt:347)"
                )
            }
            // The first argument is left null, and the content is the five-image lambda field
            // above, which is read each time this wrapper runs.
            AdditionalInfoSectionBody(
                null,
                `lambda$-453689956`,
                composer,
                0x30,
                1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * 이미지 목록이 비어 있는 상태
     * */
    val `lambda$-1491151621`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1491151621,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1491151621, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$-1491151621.<anonymous> (ImagesAttributeCard.kt:380)"
                )
            }
            val list = List(5) { WorkplaceAttributes.Images.Item() }
            // Same call as the five-image card except that imageCount is 0 and rawAttr is an empty
            // persistent list, so the card receives the empty case.
            ImagesAttributeCard(
                AttributeUiState.SuccessState.AttributeItem.ImagesAttribute(
                    info = "\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131\uc774\ubbf8\uc9c0\ud615 \uc18d\uc131",
                    imageCount = 0,
                    rawAttr = persistentListOf(),
                ),
                ColorPalette.cardBackground(),
                {},
                { _, _ -> },
                {},
                composer,
                28032
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * 빈 이미지 카드를 AdditionalInfoSectionBody 로 감싼 것
     * */
    val `lambda$924595755`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        924595755,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    924595755, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$924595755.<anonymous> (ImagesAttributeCard.kt:379)"
                )
            }
            // Wraps the empty-card lambda in the same way the five-image card is wrapped, with the
            // same null first argument.
            AdditionalInfoSectionBody(
                null,
                `lambda$-1491151621`,
                composer,
                0x30,
                1
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>


    /**
     * 이미지 렌더링 오류 난 상태
     * */
    val `lambda$-1966866315`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1966866315,
        false,
    ) { composer: Composer, changed: Int ->
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1966866315, changed, -1, "me.obteno.io.feature.workplace.detail.card.ComposableSingletons\$ImagesAttributeCardKt.lambda\$-1966866315.<anonymous> (ImagesAttributeCard.kt:411)"
                )
            }
            // Unlike the first lambda, no modifier is built here: null goes in its place and the
            // trailing integers differ, so fillMaxSize is not applied.
            renderFailureImageDefault(null, composer, 0, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

}
