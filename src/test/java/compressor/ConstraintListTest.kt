/*
 * Writes a 1600x1200 noisy JPEG, then builds a ConstraintList with a resolution, a size limit and
 * a destination. Each constraint is applied in list order, and compress is called on the latest
 * file until isSatisfiedBy holds. Finally the destination's width is read from its bounds, and
 * both width and byte size are checked.
 */
package compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConstraintListTest {

    @Test
    fun compressesToResolutionAndSize() {
        val dir = Files.createTempDirectory("img").toFile()
        val source = File(dir, "photo.jpg")
        val random = Random(7)
        val bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888)
        // Every fourth row gets seeded random colours, so the image is the same on every run. The
        // noise keeps the JPEG well above 60,000 bytes, which gives the size constraint work to
        // do.
        for (x in 0 until 1600) for (y in 0 until 1200 step 4) {
            bitmap.setPixel(x, y, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)))
        }
        source.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val destination = File(dir, "out.jpg")

        val list = ConstraintList().apply {
            addResolution(400, 300)
            addSize(60_000)
            addDestination(destination)
        }
        var file = source
        // Order matters: the resolution is met before the size, and the destination comes last. A
        // constraint that compress can never satisfy would loop here forever.
        for (constraint in list.constraints) {
            while (!constraint.isSatisfiedBy(file)) file = constraint.compress(file)
        }

        // inJustDecodeBounds fills outWidth without decoding the pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(destination.path, bounds)
        assertTrue(destination.exists())
        // The range accepts any width from the requested 400 up to 800, half of the source's 1600.
        assertTrue("width ${bounds.outWidth}", bounds.outWidth in 400..800)
        assertTrue("size ${destination.length()}", destination.length() <= 60_000)
        dir.deleteRecursively()
    }
}
