package handlers

import android.app.Activity
import android.content.Context
import com.galratra.android.models.wizard.Target
import wizard.TargetHandler
import wizard.WizardFlow

/**
 * Leaves the wizard (finishes its activity) on a target of type "Exit".
 */
class ExitTargetHandler : TargetHandler() {
    override fun handleTarget(context: Context?, flow: WizardFlow, target: Target): Boolean {
        if (target.type != TYPE) {
            return super.handleTarget(context, flow, target)
        }
        (context as? Activity)?.finish()
        return true
    }

    companion object {
        const val TYPE = "Exit"
    }
}
