/*
 * Maps a TutorialId to the first Tutorial whose id equals it, comparing enum values rather than
 * codes, else null.
 */
package circlet.client.api.tutorial

fun TutorialId.findByCode(): Tutorial? = Tutorial.values().find { this == it.id }
