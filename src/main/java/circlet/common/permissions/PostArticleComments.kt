package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to comment on articles; includes reading the comments.
 */
object PostArticleComments : RightImpl(
    RightType.Global, UniqueRightCode("Article.Comments.Post"),
    description = "Post article comments",
    group = RightGroup.ArticlesComments,
    includedRights = listOf(ViewArticleComments)
), GlobalRight
