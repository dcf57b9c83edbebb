package app.result

import me.obteno.core.common.IOResultException

/**
 * LoadState.Success 일때는 data 즉 DTO 를 반환해주고, Error 일때는 IOResultException 을 생성해주는 메서드
 *
 * @throws Exception LoadState.Success 일때는 data 즉 DTO 를 반환해주고, Error 일때는 IOResultException 을 생성해주는 메서드
 */
inline fun <T> LoadState<T>.toDtoOrThrow(): T {
    // Loading has no DTO yet, so it fails like Error, but with IllegalStateException rather than
    // IOResultException.
    return when (this) {
        is LoadState.Success -> this.data
        is LoadState.Error -> throw IOResultException(
            this.statusCode,
            this.errorBody,
            this.throwable
        )
        is LoadState.Loading -> throw IllegalStateException("Loading 상태에서는 toDtoOrThrow()를 사용할 수 없습니다.")
    }
}
