/*
 * REST operation kinds for OldHttpApiMethod; only CREATE is named here.
 */
package circlet.platform.api.annotations

enum class RESTMethodKind {
    CREATE
}
