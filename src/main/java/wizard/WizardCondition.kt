package wizard

/**
 * A condition a wizard flow checks (WizardFlow.checkConditions).
 */
fun interface WizardCondition {
    fun isMet(): Boolean
}
