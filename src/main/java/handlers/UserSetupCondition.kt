package handlers

import android.content.Context
import com.galratra.android.models.wizard.Target
import wizard.TargetHandler
import wizard.WizardCondition
import wizard.WizardFlow

/**
 * Follows the user-setup wizard: met once a target that leads nowhere further (no dest) has run,
 * which ends the setup.
 */
class UserSetupCondition : TargetHandler(), WizardCondition {
    private var setupDone = false

    override fun handleTarget(context: Context?, flow: WizardFlow, target: Target): Boolean {
        if (target.dest.isNullOrEmpty()) {
            setupDone = true
        }
        return super.handleTarget(context, flow, target)
    }

    override fun isMet(): Boolean = setupDone
}
