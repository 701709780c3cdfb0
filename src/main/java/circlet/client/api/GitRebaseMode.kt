/*
 * Rebase modes a call can ask for; only FF is declared.
 */
package circlet.client.api

enum class GitRebaseMode {
    FF
}
