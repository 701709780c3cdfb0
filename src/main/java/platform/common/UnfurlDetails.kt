/*
 * Declares a memberless interface, used as the type of Unfurl's nullable details field.
 */
package platform.common

interface UnfurlDetails
