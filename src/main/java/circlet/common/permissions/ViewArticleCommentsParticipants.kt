/*
 * Declares a global right to view participants of article comment threads; like
 * ViewArticleComments, it sits in ArticlesComments and does not apply to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewArticleCommentsParticipants : RightImpl(
    RightType.Global, UniqueRightCode("Article.Comments.ViewParticipants"), description = "View participants in article comments threads",
    group = RightGroup.ArticlesComments,
    appliesToChildren = false,
    projectFeature = null
), GlobalRight
