/*
 * Declares the topic calls, each scoped by a ProjectIdentifier. updateTopic wraps name and
 * parentTopicId in KOption, with a nullable parent value, while createTopic takes parentTopicId as
 * a plain nullable string.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref

/**
 * Topics of a project and who is responsible for them.
 */
interface Topics : Api {
    suspend fun createTopic(project: ProjectIdentifier, name: String, parentTopicId: String?): Ref<Topic>

    suspend fun getProjectTopics(project: ProjectIdentifier): List<Ref<Topic>>

    suspend fun migrateResponsibilities(project: ProjectIdentifier): MigrateResponsibilitiesResult

    /**
     * Takes a list of ids, so several topics can go in one call.
     */
    suspend fun removeTopics(project: ProjectIdentifier, ids: List<String>)

    suspend fun setResponsible(project: ProjectIdentifier, topicId: String, responsible: List<ProfileIdentifier>)

    suspend fun updateTopic(project: ProjectIdentifier, id: String, name: KOption<String>, parentTopicId: KOption<String?>): Ref<Topic>
}
