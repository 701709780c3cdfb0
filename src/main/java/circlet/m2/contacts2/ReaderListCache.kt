/*
 * Caches reader lists by string key. An entry is replaced when it is absent or when the caller's
 * predicate rejects it.
 */
package circlet.m2.contacts2

class ReaderListCache {
    val map: MutableMap<String, ChannelReaderList> = mutableMapOf()

    fun getOrPut(
        key: String,
        recreateIfPredicate: (ChannelReaderList) -> Boolean,
        defaultValue: () -> ChannelReaderList
    ): ChannelReaderList {
        return (map[key])
            .let {
                when {
                    it == null || recreateIfPredicate(it) -> {
                        // The replacement is built before the old lifetime is terminated, so a
                        // throwing factory leaves the old entry live and still stored.
                        val new = defaultValue()
                        it?.lifetime?.terminate()
                        map[key] = new
                        new
                    }
                    else -> it
                }
            }
    }
}
