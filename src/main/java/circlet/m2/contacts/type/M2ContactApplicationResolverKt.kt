/*
 * Builds the "app/"-prefixed contact key from an application's id, resolving a Ref first when one
 * is given.
 */
@file:JvmName("M2ContactApplicationResolverKt")

package circlet.m2.contacts.type

import circlet.client.api.apps.ES_App
import circlet.platform.api.Ref
import circlet.platform.client.resolve

fun applicationContactKey(application: Ref<ES_App>): String {
    return applicationContactKey(application.resolve())
}

fun applicationContactKey(application: ES_App): String {
    return "app/${application.id}"
}
