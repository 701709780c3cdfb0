/*
 * Singleton marker object implementing PersistenceKey, with no members of its own.
 */
package circlet.actions

import runtime.persistence.PersistenceKey

internal object AppMenuItemsVmPersistenceKey : PersistenceKey
