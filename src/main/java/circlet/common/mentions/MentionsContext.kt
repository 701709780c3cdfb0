package circlet.common.mentions

/**
 * Where mentions are written (a channel, a document ...), for resolvers whose answers depend on it.
 */
interface MentionsContext
