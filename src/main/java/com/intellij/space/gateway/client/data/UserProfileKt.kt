/*
 * Joins first and last name with exactly one space, without trimming.
 */
package com.intellij.space.gateway.client.data

public fun UserProfile.fullName(): String = "${name.firstName} ${name.lastName}"
