package circlet.pipelines.config.dsl.scriptdefinition

/**
 * `@file:CompilerOptions("-opt-in=...")` in an automation script: the options are added to the
 * script's compiler options (SpaceKtsConfigurator).
 */
@Target(AnnotationTarget.FILE)
@Repeatable
@Retention(AnnotationRetention.SOURCE)
annotation class CompilerOptions(vararg val options: String)
