package me.obteno.io.feature.workplace.tam

/**
 * items 의 contentType 기본값으로, 어떤 항목이든 항상 null 을 돌려주는 람다 타입.
 */
object TamDetailRouteTamDetailScreenInvokeLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure2x11x10x6x5x1 : (Any?) -> Nothing? {

    /**
     * Returning null means every item shares the same content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
