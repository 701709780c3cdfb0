package circlet.client.api

/**
 * What a kind of channel adds to its contact. The classes travel with their "className" and are
 * read through the serialization registry.
 */
interface M2ChannelContactInfo {
    /**
     * M2ChannelContentMember leaves these defaults null unless one is passed.
     */
    val notificationDefaults: ChannelSpecificDefaults?

    fun channelType(): ChannelType

    fun name(context: ContactInfoContext): String?
}
