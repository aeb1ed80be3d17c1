package wizard

import android.net.Uri

/**
 * An activity the Wizard plugin can drive: it gives the plugin its wizard flow, takes the client
 * a wizard target opens, and warms up a URL the wizard will open.
 */
interface Wizardry {
    fun getWizardFlow(): WizardFlow

    fun setTargetClient(version: String, url: String, clientId: String)

    /** Whether the URL could be handed to the browser to load ahead. */
    fun mayLaunchUrl(uri: Uri): Boolean
}
