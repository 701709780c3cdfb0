/*
 * Declares the client's absence calls as suspend functions that return records wrapped in Ref,
 * which callers resolve, as ProfileAbsenceHistoryVM does with memberAbsences. Absences and reasons
 * each have a lookup by id and create, update, alter and delete calls. Absences also have a paged
 * listing, a per-member listing and approval calls.
 */
package circlet.client.api

import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Absences of members and the reasons they can give for them.
 */
interface Absence : Api {
    suspend fun absenceById(id: String): Ref<AbsenceRecord>?

    suspend fun absenceReasonById(id: String): Ref<AbsenceReasonRecord>?

    suspend fun absenceReasons(withArchived: Boolean): List<Ref<AbsenceReasonRecord>>

    /**
     * Every filter besides info and viewMode is nullable. The result comes back as a Batch page,
     * not as the whole list that memberAbsences returns.
     */
    suspend fun absences(
        info: BatchInfo,
        member: String?,
        members: List<String>?,
        location: String?,
        team: String?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        viewMode: AbsenceListMode,
        reason: String?
    ): Batch<Ref<AbsenceRecord>>

    /**
     * Unlike createAbsence and updateAbsence, every argument here is nullable except location and
     * available.
     */
    suspend fun alterAbsence(
        id: String?,
        member: String?,
        reason: String?,
        description: String?,
        location: KOption<String>,
        since: KotlinXDate?,
        till: KotlinXDate?,
        available: Boolean,
        icon: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord>

    /**
     * Like alterAbsence, this takes a nullable id, while name, description and both flags are
     * required.
     */
    suspend fun alterAbsenceReason(
        id: String?,
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord>

    suspend fun approveAbsence(id: String, approve: Boolean)

    /**
     * Every field is required except customFieldValues. Location is a KOption here, as in
     * alterAbsence and updateAbsence.
     */
    suspend fun createAbsence(
        member: String,
        reason: String,
        description: String,
        location: KOption<String>,
        since: KotlinXDate,
        till: KotlinXDate,
        available: Boolean,
        icon: String,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord>

    suspend fun createAbsenceReason(
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord>

    /**
     * Takes a delete flag alongside the id, as deleteAbsenceReason does.
     */
    suspend fun deleteAbsence(id: String, delete: Boolean)

    suspend fun deleteAbsenceApprove(id: String)

    suspend fun deleteAbsenceReason(id: String, delete: Boolean)

    suspend fun memberAbsences(member: String): List<Ref<AbsenceRecord>>

    /**
     * Takes the same fields as alterAbsence, except that id is required.
     */
    suspend fun updateAbsence(
        id: String,
        member: String?,
        reason: String?,
        description: String?,
        location: KOption<String>,
        since: KotlinXDate?,
        till: KotlinXDate?,
        available: Boolean,
        icon: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<AbsenceRecord>

    suspend fun updateAbsenceReason(
        id: String,
        name: String,
        description: String,
        defaultAvailability: Boolean,
        approvalRequired: Boolean,
        icon: String?
    ): Ref<AbsenceReasonRecord>
}
