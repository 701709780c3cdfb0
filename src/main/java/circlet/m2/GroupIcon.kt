package circlet.m2

import circlet.ui.CircletFontIconTypeface

/**
 * The icon of a group of the contact list.
 */
sealed class GroupIcon {
    class FontIcon(val icon: platform.client.ui.FontIcon) : GroupIcon()

    companion object {
        /**
         * The icon of the All chats group in ContactGroupsVm.
         */
        val default: FontIcon = FontIcon(CircletFontIconTypeface.CHATS_ALL_CHATS)
    }
}
