package circlet.subscriptions

import circlet.client.api.EventSubjectInfoDTO

/**
 * The subjects subscriptions can follow, also by code.
 */
class SubjectsRegistry(val allSubjects: List<EventSubjectInfoDTO>) {
    /**
     * Keyed by code; when two subjects share a code, the later one in the list wins.
     */
    val subjects: Map<String, EventSubjectInfoDTO> = allSubjects.associateBy { it.code }
}
