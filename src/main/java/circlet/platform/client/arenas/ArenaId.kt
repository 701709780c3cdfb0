/*
 * Arena ids are plain strings; this alias only names their role.
 */
package circlet.platform.client.arenas

typealias ArenaId = String
