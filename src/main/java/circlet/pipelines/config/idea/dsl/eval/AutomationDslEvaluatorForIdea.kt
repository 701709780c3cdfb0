package circlet.pipelines.config.idea.dsl.eval

/**
 * Evaluates automation scripts for the IDE; implementations come with the evaluator artifact and
 * are found with a ServiceLoader.
 */
interface AutomationDslEvaluatorForIdea
