package circlet.m2

/**
 * The members of a channel, for its header's member counter and list.
 */
interface ParticipantsProfilesSourceProvider
