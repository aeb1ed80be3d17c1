/*
 * Runs a loaded wizard. A stack of slides starts at wizard.startSlide, grows on navigation and
 * shrinks on back. Each slide's view is built by its slideBuilder with an internal listener that
 * stores typed text and turns a button press into navigation. Slide changes, missing slides and
 * preloads go to the WizardActionListener. Named targets go to every registered TargetHandler, and
 * checkConditions reports whether any registered condition holds. The companion loader finds a
 * meta file under assets/wizard, preferring wizard/prod, and parses it with Gson.
 */
package wizard

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.exception.WizardInitializationException
import com.galratra.android.models.wizard.Slide
import com.galratra.android.models.wizard.Wizard
import com.galratra.android.ui.WizardFragment
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Stack

private const val TAG = "WizardFlow"

class WizardFlow(
    mLoadedWizard: Wizard,
    private val actionListener: WizardActionListener,
    private val analyticsManager: AnalyticsManager
) {

    val wizard = mLoadedWizard

    /**
     * Typed values keyed by field key. A second save for the same key overwrites the first.
     */
    private val textValues = hashMapOf<String, String>()

    /**
     * One listener object is shared by every slide view this flow builds.
     */
    private val listener = object : WizardTextListener{
        override fun onTextSaved(key: String, value: String) {
            AppLog.debug(TAG, "Saving wizard text for field: $key")
            textValues[key] = value
        }

        // Records the button, reports analytics under the current slide's id, then treats the
        // button string as the name of the next slide.
        override fun onButtonPressed(buttonId: String, button: String) {
            AppLog.debug(TAG, "Wizard button pressed with string: $button")
            lastButton = button
            lastButtonId = buttonId
            // The shown code never empties the stack. init pushes the start slide, popSlide keeps
            // one entry, and every clear is followed by a push.
            val s = currentSlide()!!
            analyticsManager.trackWizardSetupNavigation(s.id, buttonId, button)
            navigateTo(button)
        }
    }

    /**
     * The top of the stack is the current slide, and the entries below it are the back history.
     */
    private val slideStack = Stack<Slide>()
    private var lastButtonId: String = ""

    /**
     * Callers can read the last pressed button, but only the listener changes it.
     */
    var lastButton: String = ""
        private set

    /**
     * Acts when s has backNavigation "noback" (any letter case) and history exists. It keeps only
     * the current top of the stack, so [A, B, C] becomes [C] and popSlide then returns false. An
     * empty string is treated as no setting.
     */
    private fun handleBackNavigation(s: Slide?) {
        if (s != null && s.backNavigation != null) {
            val backNavigation = s.backNavigation.let{if (it.isNotEmpty()) it else null}
            if (backNavigation?.equals("noback", ignoreCase = true) == true && slideStack.size > 1) {
                AppLog.debug(TAG, "Clearing slide back stack")
                val slide = slideStack.pop()
                slideStack.clear()
                slideStack.push(slide)
            }
        }
    }

    /**
     * Each listed name is resolved in the wizard and sent to onPreloadSlide. Names with no
     * matching slide are skipped without notice.
     */
    private fun preloadSlides(s: Slide?) {
        if (s != null && s.preloadslides != null) {
            val preloadslides = s.preloadslides
            if (preloadslides != null) {
                for (slideName in preloadslides) {
                    val slide = wizard.getSlide(slideName)
                    if (slide != null) {
                        actionListener.onPreloadSlide(slide)
                    }
                }
            }
        }
    }

    /**
     * Runs at construction, so the start slide is the bottom of the stack and can never be popped.
     */
    init {
        slideStack.add(wizard.startSlide)
    }

    /**
     * Conditions are combined with OR by checkConditions.
     */
    private val conditions = mutableListOf<WizardCondition>()
    private val targetHandlers = mutableListOf<TargetHandler>()
    /**
     * Returns true if it popped a slide
     */
    fun popSlide(): Boolean {
        // Refuses to pop the last slide, keeping a current slide at all times.
        return if (slideStack.size > 1) {
            slideStack.pop()
            true
        } else {
            false
        }
    }

    fun createCurrentSlideView(fragment: WizardFragment?): View? {
        // peek throws EmptyStackException on an empty stack, unlike currentSlide, which returns
        // null.
        val currentSlide = slideStack.peek()
        return createSlideView(fragment, currentSlide)
    }

    /**
     * Applies the noback rule and preloads before building the view, so the history is trimmed
     * even if building fails.
     */
    fun createSlideView(fragment: WizardFragment?, s: Slide): View? {
        handleBackNavigation(s)
        preloadSlides(s)
        return buildSlideView(fragment, s)
    }

    fun currentSlide(): Slide? {
        return if (slideStack.size > 0) slideStack.peek() else null
    }

    /**
     * With clear, the history is dropped and newDest becomes the only entry. An unknown name
     * leaves the stack unchanged and reports onSlideNotFound.
     */
    fun navigateTo(destName: String, clear: Boolean = false, replace: Boolean = false) {
        val currentSlide = if (slideStack.size > 0) slideStack.peek().id else null
        val newDest = wizard.getSlide(destName)
        if (newDest != null) {
            if (clear) {
                slideStack.clear()
            }
            slideStack.push(newDest)
            actionListener.onSlideChanged(this, newDest)
        } else {
            actionListener.onSlideNotFound(this, destName)
        }
    }

    /**
     * A RuntimeException from the builder is logged and turned into a null view, so callers must
     * handle null.
     */
    fun buildSlideView(fragment: WizardFragment?, s: Slide): View? {
        try {
            return s.slideBuilder.createView(fragment, s, listener)
        } catch (e: RuntimeException) {
            AppLog.errorWithThrowable(TAG, "Exception building slide", e)
        }

        return null
    }

    /**
     * Builds without the noback rule or preloading, and returns null for an unknown name.
     */
    fun buildSlideViewByName(context: WizardFragment, slideName: String): View? {
        val s = wizard.getSlide(slideName)
        return if (s != null) buildSlideView(context, s) else null
    }


    /**
     * Runs the target through each handler in the order they were added. An unknown name is only
     * logged.
     */
    fun executeTarget(
        context: Context?,
        target: String
    ){
        val targetObj = getTarget(target)
        if(targetObj != null) {
            targetHandlers.forEach { targetHandler ->
                if(targetHandler != null) targetHandler.handleTarget(context, this, targetObj)
                else AppLog.error(TAG, "null TargetHandler, that is bad")
            }
        } else AppLog.error(TAG, "Target not found, unable to execute: $target")

    }

    /**
     * Stops at the first condition that is met; with no conditions registered it returns false.
     */
    fun checkConditions(): Boolean {
        conditions.forEach {
            if(it.isMet()) return true
        }
        return false
    }

    /**
     * Applies the noback rule and preloading without pushing the slide or building a view. An
     * unknown name does nothing, since both helpers ignore null.
     */
    fun enterSlide(slideName: String) {
        val slide = wizard.getSlide(slideName)
        handleBackNavigation(slide)
        preloadSlides(slide)
    }

    fun getTarget(name: String?) = wizard.getTarget(name)

    fun addCondition(condition: WizardCondition) {
        conditions.add(condition)
    }

    fun addTargetHandler(handler: TargetHandler) {
        targetHandlers.add(handler)
    }

    interface WizardFactory {
        @Throws(WizardInitializationException::class)
        fun createWizard(
            wizardType: WizardType,
            wizardActionListener: WizardActionListener
        ): WizardFlow
    }

    interface WizardActionListener {
        fun onPreloadSlide(slide: Slide)
        fun onSlideChanged(wizardFlow: WizardFlow, slide: Slide)
        fun onSlideNotFound(wizardFlow: WizardFlow, slideName: String)
    }

    interface WizardTextListener {
        fun onTextSaved(key: String, value: String)
        fun onButtonPressed(buttonId: String, button: String)
    }

    companion object WizardLoader {

        /**
         * Uses wizard/prod/<metaFile> when the asset listing of wizard/prod contains it, and
         * wizard/<metaFile> otherwise. If listing throws IOException, the prod path is chosen.
         */
        private fun resolveMetaPath(
            context: Context,
            sharedPreferences: SharedPreferences,
            metaFile: String
        ): String {
            val baseDir = "wizard"
            val prodDir = "$baseDir${File.separator}prod"

            var dir = baseDir

            try {
                val prodFiles = context.assets.list(prodDir)
                if (prodFiles?.contains(metaFile) == true) {
                    dir = prodDir
                }
            } catch (e: IOException) {
                dir = prodDir
            }
            return "$dir${File.separator}$metaFile"
        }

        @Throws(WizardInitializationException::class)
        fun loadWizard(
            context: Context,
            sharedPreferences: SharedPreferences,
            metaFile: String,
            gson: Gson
        ): Wizard {
            // Builds the asset path before anything is opened, so a missing file shows up as
            // IOException from open.
            val path = resolveMetaPath(context, sharedPreferences, metaFile);

            return try {
                // use closes the asset stream whether parsing succeeds or throws.
                context.assets.open(path).use {
                    val reader = InputStreamReader(
                        it, Charset.defaultCharset()
                    )
                    gson.fromJson(reader, Wizard::class.java)
                }
            } catch (e: IOException) {
                AppLog.logCrash(TAG, e)
                throw WizardInitializationException("Requested wizard meta not found")
            } catch (e: RuntimeException) {
                AppLog.logCrash(TAG, e)
                throw WizardInitializationException("Error created Wizard object!")
            }
        }

    }


}
