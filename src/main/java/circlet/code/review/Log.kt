/*
 * One logger for the code review package, named after it.
 */
package circlet.code.review

import libraries.klogging.KLoggers

internal val log = KLoggers.logger("circlet.code.review")
