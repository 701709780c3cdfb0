package circlet.common.permissions

/**
 * Rights over attachments and the previews of external links.
 */
object AttachmentsGroup : RightGroup("Attachments")
