package wizard

/**
 * The activity that shows a wizard in WizardFragments: it holds the flow the fragments build their
 * slides from, and moves between slides.
 */
interface WizardHost {
    fun currentWizardFlow(): WizardFlow

    fun navigateToSlide(slideName: String, forward: Boolean)
}
