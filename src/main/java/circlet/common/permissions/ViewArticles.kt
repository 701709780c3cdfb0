/*
 * Declares the global right to view articles; unlike the article comment rights, it leaves
 * appliesToChildren unset.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewArticles : RightImpl(
    RightType.Global, UniqueRightCode("Article.View"), description = "View articles",
    group = RightGroup.Articles,
    projectFeature = null
),
    GlobalRight
