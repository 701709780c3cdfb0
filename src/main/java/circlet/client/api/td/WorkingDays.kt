/*
 * Declares suspend calls to list, create, update and delete members' working-days schedules, each
 * a TD_WorkingDays; allWorkingDays returns TD_ProfileWorkingDays instead.
 */
package circlet.client.api.td

import circlet.client.api.ProfileIdentifier
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.WorkingDaysSpec
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The working-days schedules of members.
 */
interface WorkingDays : Api {
    /**
     * profiles is a required list, while since and till may be null.
     */
    suspend fun allWorkingDays(
        batchInfo: BatchInfo,
        profiles: List<ProfileIdentifier>,
        since: KotlinXDate?,
        till: KotlinXDate?
    ): Batch<TD_ProfileWorkingDays>

    suspend fun createWorkingDays(
        profile: ProfileIdentifier,
        dateStart: KotlinXDate?,
        dateEnd: KotlinXDate?,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays

    suspend fun deleteWorkingDays(profile: ProfileIdentifier, workingDaysId: String)

    /**
     * Both dates are wrapped in KOption around a nullable date, while workingDaysSpec must always
     * be given.
     */
    suspend fun updateWorkingDays(
        profile: ProfileIdentifier,
        workingDaysId: String,
        dateStart: KOption<KotlinXDate?>,
        dateEnd: KOption<KotlinXDate?>,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays

    /**
     * Unlike the other list calls, this one takes profile before batchInfo.
     */
    suspend fun workingDays(profile: ProfileIdentifier, batchInfo: BatchInfo): Batch<TD_WorkingDays>
}
