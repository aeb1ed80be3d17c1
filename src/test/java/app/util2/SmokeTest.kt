package app.util2

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmokeTest {
    @Test
    fun runs() {
        val c = RuntimeEnvironment.getApplication()
        assertEquals("Wisely", c.getString(com.welnolor.wiselymobile.R.string.app_name))
        assertEquals(2, AccuracyLevel.MEDIUM.accuracy)
    }
}
