// Stand-in for the annotations library's marker of user-visible (localizable) text.
package org.jetbrains.annotations

/**
 * Unlike the annotations library's Nls, this stub has no capitalization argument, so a use that
 * passes one does not compile.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE
)
annotation class Nls
