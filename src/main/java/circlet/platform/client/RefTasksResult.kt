/*
 * Holds the resolved records produced by resolving a set of refs.
 */
package circlet.platform.client

class RefTasksResult(val records: List<ResolvedRecord>)
