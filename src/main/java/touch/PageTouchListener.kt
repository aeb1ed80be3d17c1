package touch

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

/**
 * Pinch-to-zoom and drag for a PDF page image: two fingers scale the page (1x to 4x) around their
 * focus, one finger moves a zoomed page. At 1x the page keeps its fitted place and the touch is
 * left to the pager, so swiping still turns pages.
 */
class PageTouchListener(context: Context) : View.OnTouchListener {
    private val matrix = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private var imageView: ImageView? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val view = imageView ?: return false
            val newScale = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / scale
            scale = newScale
            matrix.postScale(factor, factor, detector.focusX, detector.focusY)
            apply(view)
            return true
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val image = view as? ImageView ?: return false
        if (imageView !== image) {
            imageView = image
            scale = 1f
        }
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> {
                if (scale > MIN_SCALE && !scaleDetector.isInProgress) {
                    matrix.postTranslate(event.x - lastX, event.y - lastY)
                    apply(image)
                }
                lastX = event.x
                lastY = event.y
            }
        }
        if (scale <= MIN_SCALE && !scaleDetector.isInProgress) {
            // Back at the fitted size: hand the page back to its own scale type.
            if (image.scaleType == ImageView.ScaleType.MATRIX) {
                matrix.reset()
                image.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return event.actionMasked == MotionEvent.ACTION_DOWN
        }
        view.parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    private fun apply(view: ImageView) {
        if (view.scaleType != ImageView.ScaleType.MATRIX) {
            // Start from the fitted placement the page had before zooming.
            val fitted = Matrix(view.imageMatrix)
            fitted.postConcat(matrix)
            matrix.set(fitted)
            view.scaleType = ImageView.ScaleType.MATRIX
        }
        view.imageMatrix = matrix
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
