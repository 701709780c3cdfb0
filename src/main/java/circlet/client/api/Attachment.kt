package circlet.client.api

/**
 * Something attached to a message (image, file, video, ...). Its classes travel with their
 * "className" and are written through the serialization registry.
 */
interface Attachment
