/*
 * Keeps one PendoBackCapture view attached to the current root view and routes focus and key
 * events to it. attachFocusListener is the entry point. When it receives a new ViewTreeObserver,
 * it unregisters the old focus listener, switches the root, gets or creates that root's capture
 * view, and registers a ViewFocusListener. In every case it then hooks the focused view's keys to
 * the capture view or gives the capture view focus. All view work is posted through GlobalScope to
 * the injected dispatcher. The observer, root, id and map fields are shared across calls and
 * assume those posts run one at a time.
 */
package sdk.pendo.io.focus

import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.pendo.io.keys.KeyListenerAttacher
import sdk.pendo.io.listeners.ViewFocusListener
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.views.custom.PendoBackCapture

/**
 * By default this is Main.immediate, so posted work runs inline when the caller is already on the
 * main thread.
 */
class FocusHandler(private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate) {

    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
    private var observer: ViewTreeObserver? = null
    private var rootViewRef: WeakReference<ViewGroup>? = null
    // One back-capture view per root view, keyed by the root view's hash code
    private val captureMap = HashMap<Int, WeakReference<PendoBackCapture>>()
    /**
     * Stays at -1 until the first attach; after that it holds the root's hash code, or 0 if the
     * reference was already cleared.
     */
    private var currentViewId: Int = -1

    /**
     * Returns null once the root is collected. A live capture view for the current id is reused
     * and re-added if it has been detached; otherwise a new one is created, stored weakly and
     * added.
     */
    private fun getOrCreateBackCapture(): PendoBackCapture? {
        val viewGroup = rootViewRef?.get() ?: return null

        val existing = captureMap[currentViewId]?.get()
        if (existing != null) {
            if (existing.parent == null) {
                addBackCaptureToViewGroup(viewGroup, existing)
            }
            return existing
        }

        val pendoBackCapture = PendoBackCapture(viewGroup.context)
        captureMap[currentViewId] = WeakReference(pendoBackCapture)
        addBackCaptureToViewGroup(viewGroup, pendoBackCapture)
        return pendoBackCapture
    }

    /**
     * The lock only covers scheduling the launch; the add and remove run later on the dispatcher,
     * outside the lock.
     */
    @Synchronized
    private fun addBackCaptureToViewGroup(
        currentViewRoot: ViewGroup,
        pendoBackCapture: PendoBackCapture
    ) {
        GlobalScope.launch(dispatcher) {
            try {
                // Adding a view that already has a parent throws on Android, so an attached view
                // is left alone.
                if (pendoBackCapture.parent == currentViewRoot) return@launch

                (pendoBackCapture.parent as? ViewGroup)?.removeView(pendoBackCapture)
                currentViewRoot.addView(pendoBackCapture)
            } catch (e: Exception) {
                PendoLogger.w(e, "Error adding pendoBackCapture")
            }
        }
    }

    private fun addKeyListenerToFocusedView(capture: PendoBackCapture) {
        GlobalScope.launch(dispatcher) {
            val currentView = rootViewRef?.get()
            val focusedView = currentView?.findFocus()

            // A focused view gets a key listener that forwards keys to the capture view; if
            // nothing is focused, the capture view requests focus itself.
            if (focusedView != null) {
                KeyListenerAttacher.attach(focusedView, capture)
            } else {
                capture.requestFocus()
            }
        }
    }

    fun attachFocusListener(
        viewTree: ViewTreeObserver,
        currentViewRef: WeakReference<ViewGroup>
    ) {
        GlobalScope.launch(dispatcher) {
            try {
                val pendoBackCapture: PendoBackCapture?

                if (observer != viewTree) {
                    // The isAlive check is needed because calls on a dead ViewTreeObserver throw.
                    observer?.takeIf { it.isAlive }?.removeOnGlobalFocusChangeListener(focusListener)
                    observer = viewTree
                    rootViewRef = currentViewRef
                    // Every root whose reference is cleared maps to id 0, so such roots share one
                    // slot in captureMap.
                    currentViewId = currentViewRef.get()?.hashCode() ?: 0

                    pendoBackCapture = getOrCreateBackCapture()

                    if (pendoBackCapture != null) {
                        focusListener = ViewFocusListener(pendoBackCapture)
                        viewTree.addOnGlobalFocusChangeListener(focusListener)
                    }
                } else {
                    // For the same tree, only make sure the capture view still exists and is
                    // attached.
                    pendoBackCapture = getOrCreateBackCapture()
                }

                pendoBackCapture?.let { addKeyListenerToFocusedView(it) }
            } catch (e: Exception) {
                PendoLogger.w(e, "Error adding Focus Listener")
            }
        }
    }
}
