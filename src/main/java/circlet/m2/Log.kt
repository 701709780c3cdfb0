/*
 * One shared logger, named after the package, for its code.
 */
package circlet.m2

import libraries.klogging.KLoggers

internal val log = KLoggers.logger("circlet.m2")
