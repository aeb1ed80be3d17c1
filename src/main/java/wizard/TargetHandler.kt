package wizard

import android.content.Context
import com.galratra.android.models.wizard.Target

/**
 * Runs the handler registered for a wizard target: first by the target's id, else by its type.
 * A target neither names is left to the flow's other handlers.
 */
open class TargetHandler {

    fun interface Handler {
        fun handle(context: Context?, flow: WizardFlow, target: Target?)
    }

    private val idHandlers = HashMap<String, Handler>()
    private val typeHandlers = HashMap<String, Handler>()

    /** A later registration for the same id replaces the earlier one. */
    fun registerId(id: String, handler: Handler): TargetHandler {
        idHandlers[id] = handler
        return this
    }

    /** A later registration for the same type replaces the earlier one. */
    fun registerType(type: String, handler: Handler): TargetHandler {
        typeHandlers[type] = handler
        return this
    }

    /** Returns whether a handler ran. */
    open fun handleTarget(context: Context?, flow: WizardFlow, target: Target): Boolean {
        val handler = target.id?.let { idHandlers[it] } ?: target.type?.let { typeHandlers[it] }
        handler?.handle(context, flow, target)
        return handler != null
    }
}
