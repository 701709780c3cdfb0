package circlet.client.api

/**
 * An attachment as the client sends it with a message.
 */
interface AttachmentIn : Attachment
