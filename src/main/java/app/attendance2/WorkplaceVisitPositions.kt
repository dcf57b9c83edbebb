package app.attendance2

/**
 * 근무지 방문 위치 정보를 나타내는 클래스
 * 
 * @param positions 위치 정보를 담은 리스트
 */
data class WorkplaceVisitPositions(val positions: List<me.obteno.io.shared.position.Position>)
