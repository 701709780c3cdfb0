package circlet.platform.api

import circlet.platform.api.serialization.ExtendableSerializationRegistry

/**
 * What parsing one response needs, and what it leaves behind: refs whose records did not come
 * along (the client resolves them afterwards) and records that came inline with their refs (the
 * client puts them into its arenas).
 */
interface CallContext {
    val registry: ExtendableSerializationRegistry
    val resolver: RefResolver?
    val refs: Collection<Ref<ARecord>>
    val records: Collection<ARecord>

    fun addRef(ref: Ref<ARecord>)
    fun addRecord(record: ARecord)
}

class CallContextImpl(
    override val registry: ExtendableSerializationRegistry,
    override val resolver: RefResolver?
) : CallContext {
    /**
     * A set keeps each ref once however often parsing meets it, in first-seen order.
     */
    override val refs: MutableSet<Ref<ARecord>> = LinkedHashSet()
    /**
     * A list: a record added twice is kept twice.
     */
    override val records: MutableList<ARecord> = mutableListOf()

    override fun addRef(ref: Ref<ARecord>) {
        refs.add(ref)
    }

    override fun addRecord(record: ARecord) {
        records.add(record)
    }
}
