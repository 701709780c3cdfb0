/*
 * Declares the enum ProfileOrgRelation, whose only constant is ANY.
 */
package circlet.client.api

enum class ProfileOrgRelation {
    ANY
}
