/*
 * One logger shared by the header code of this package.
 */
package circlet.m2.headers

import libraries.klogging.KLoggers

internal val log = KLoggers.logger("circlet.m2.headers")
