/*
 * Declares a global right to view article comments in the ArticlesComments group, with
 * appliesToChildren set to false.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewArticleComments : RightImpl(
    RightType.Global, UniqueRightCode("Article.Comments.View"), description = "View article comments",
    group = RightGroup.ArticlesComments,
    appliesToChildren = false,
    projectFeature = null
), GlobalRight
