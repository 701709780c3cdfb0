package circlet.absences

import circlet.client.api.AbsenceRecord
import circlet.client.api.TD_MemberProfile
import circlet.client.api.impl.absence
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property
import runtime.reactive.cell

/**
 * The absences of the member [profile] as the server lists them; null until they are loaded.
 */
class ProfileAbsenceHistoryVM(override val lifetime: Lifetime, val client: KCircletClient, val profile: Ref<TD_MemberProfile>) : Lifetimed {
    /**
     * Starts as null and holds the records once memberAbsences returns; map keeps the server's
     * order and resolves each Ref.
     */
    val absences: Property<List<AbsenceRecord>?> = cell(null) {
        absence(client.api).memberAbsences(profile.id).map { it.resolve() }
    }
}
