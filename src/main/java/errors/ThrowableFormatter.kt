package errors

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Turns a throwable into text for the log: its stack trace, causes included.
 */
object ThrowableFormatter {

    fun format(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
