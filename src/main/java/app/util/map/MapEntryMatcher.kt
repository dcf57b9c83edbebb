package app.util.map

object MapEntryMatcher {
    /**
     * 맵에 주어진 항목(키와 값)이 그대로 들어 있는지 확인한다. 값이 null 이면 키 존재 여부로 판단한다.
     */
    fun <K, V> matchesEntry(map: Map<K, V>, element: Map.Entry<K, V>): Boolean {
        // A key stored with a null value and a missing key both read as null here.
        val value = map[element.key]
        return when {
            value != null -> {
                value == element.value
            }
            // When the lookup is null, only containsKey tells a stored null apart from an absent
            // key.
            element.value == null && map.containsKey(element.key) -> {
                true
            }
            else -> false
        }
    }
}
