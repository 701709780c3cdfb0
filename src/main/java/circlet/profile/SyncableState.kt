/*
 * Three states for a syncable item: none, restored or done.
 */
package circlet.profile

enum class SyncableState {
    NONE, RESTORED, DONE
}
