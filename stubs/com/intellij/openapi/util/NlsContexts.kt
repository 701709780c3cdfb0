// Stand-in for the IDE platform's marks of the kind of user-visible text a value holds.
package com.intellij.openapi.util

object NlsContexts {
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
    annotation class DetailedDescription
}
