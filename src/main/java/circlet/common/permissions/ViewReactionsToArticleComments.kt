/*
 * Declares the global right for viewing reactions to article comments.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * includedRights lists ViewArticleComments; no projectFeature or flag is set.
 */
object ViewReactionsToArticleComments : RightImpl(
        RightType.Global,
        UniqueRightCode("Article.Comments.ViewReactions"),
        "View reactions to article comments",
        null,
        RightGroup.ArticlesComments,
        includedRights = listOf(ViewArticleComments)
), GlobalRight
