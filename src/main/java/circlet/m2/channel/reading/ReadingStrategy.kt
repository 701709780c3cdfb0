package circlet.m2.channel.reading

/**
 * How reading a channel's messages marks them read.
 */
interface ReadingStrategy
