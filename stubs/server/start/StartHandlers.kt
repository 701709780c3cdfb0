package server.start

import circlet.client.api.TD_Language
import circlet.client.api.impl.jsonify_TD_Language
import server.StandInServer
import server.people.arrayJson
import server.people.recordJson

/**
 * What a client reads as it signs in that the other sets do not answer: the languages of the team
 * directory, from the store (seeded with a few).
 */
internal fun StandInServer.startHandlers() {
    store.seedLanguages()

    rpc("TeamDirectory/languages") { _ ->
        arrayJson { store.languages.all().forEach { push(recordJson(it, registry, ::jsonify_TD_Language)) } }
    }
}

private const val LANGUAGES_ARENA = "Languages"

private val server.Store.languages get() = table<TD_Language>("languages")

private fun server.Store.seedLanguages() {
    listOf(
        TD_Language("en", "en", "English", "English", "First name", "Last name", LANGUAGES_ARENA),
        TD_Language("de", "de", "German", "Deutsch", "Vorname", "Nachname", LANGUAGES_ARENA),
        TD_Language("fr", "fr", "French", "Français", "Prénom", "Nom", LANGUAGES_ARENA)
    ).forEach { languages.put(it.id, it) }
}
