package handlers

import android.content.Context
import com.galratra.android.models.wizard.Target
import wizard.TargetHandler
import wizard.WizardFlow

/**
 * Moves the wizard to the slide a target leads to (its dest), when it names one.
 */
class NavigationTargetHandler : TargetHandler() {
    override fun handleTarget(context: Context?, flow: WizardFlow, target: Target): Boolean {
        val dest = target.dest
        if (dest.isNullOrEmpty() || !flow.wizard.haveSlide(dest)) {
            return super.handleTarget(context, flow, target)
        }
        flow.navigateTo(dest)
        return true
    }
}
