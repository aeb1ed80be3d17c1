package com.welnolor.mobilechat.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

private const val AVATAR_SIZE_DP = 40

/** dp to whole pixels on this context's display. */
fun convertDPToPixels(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/** Whether a package is installed, as the package manager answers. */
fun isPackageInstalledOnDevice(context: Context?, packageName: String): Boolean {
    context ?: return false
    return try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** Opens a URL in the device's browser (outside the app). */
fun openExternalBrowser(context: Context?, url: String) {
    context ?: return
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        ChatLog.e("ViewUtils", "no activity to open $url")
    }
}

/** The bitmap cropped to its centre square and rounded to a circle. */
fun Bitmap.getRoundedCroppedBitmap(): Bitmap {
    val side = minOf(width, height)
    val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    canvas.drawOval(RectF(0f, 0f, side.toFloat(), side.toFloat()), paint)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    val left = (width - side) / 2
    val top = (height - side) / 2
    canvas.drawBitmap(this, Rect(left, top, left + side, top + side), Rect(0, 0, side, side), paint)
    return output
}

/** A round avatar with the user's initials, for a contact with no picture. */
fun Context.buildDefaultAvatar(userInitials: String): Bitmap {
    val side = convertDPToPixels(this, AVATAR_SIZE_DP)
    val output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    canvas.drawOval(RectF(0f, 0f, side.toFloat(), side.toFloat()), paint)
    drawCentredText(canvas, userInitials, side, side)
    return output
}

/** The drawable resId drawn as a bitmap with text centred on it (an agent's initials). */
fun drawTextToBitmap(context: Context, resId: Int, text: String): Bitmap {
    val side = convertDPToPixels(context, AVATAR_SIZE_DP)
    val base = BitmapFactory.decodeResource(context.resources, resId)
        ?: ContextCompat.getDrawable(context, resId)?.toBitmap(side, side)
        ?: Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
    val output = base.copy(Bitmap.Config.ARGB_8888, true)
    drawCentredText(Canvas(output), text, output.width, output.height)
    return output
}

private fun drawCentredText(canvas: Canvas, text: String, width: Int, height: Int) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = height * 0.4f
        textAlign = Paint.Align.CENTER
    }
    val y = height / 2f - (paint.descent() + paint.ascent()) / 2f
    canvas.drawText(text, width / 2f, y, paint)
}
