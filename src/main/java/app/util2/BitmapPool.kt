/*
 * Hands out bitmaps of one fixed size and config from a ring of slots, creating each bitmap on
 * first request and clearing it to transparent on every fetch. Requested indexes wrap modulo the
 * capacity, so indexes that differ by a multiple of it share one bitmap, and recycleAll empties
 * every slot so later fetches allocate again.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Fixed-size pool of reusable bitmaps, indexed cyclically.
 */
class BitmapPool(
    size: Int,
    private val width: Int,
    private val height: Int,
    private val mConfig: Bitmap.Config
) {

    /**
     * Capacity is twice the requested size plus one; size 3 gives 7 slots.
     */
    private val capacity = computeCapacity(size)
    private val bitmaps = arrayOfNulls<Bitmap>(capacity)

    private fun allocate(index: Int) {
        // Allocation of bitmap.
        bitmaps[index] = Bitmap.createBitmap(width, height, mConfig)
    }

    fun getBitmap(index: Int): Bitmap? {
        // With capacity 7, index 9 maps to slot 2, the same slot as index 2.
        val pos = indexFor(index)
        // Lazy loading.
        if (bitmaps[pos] == null) {
            allocate(pos)
        }

        // A reused bitmap still holds earlier drawing, so it is wiped before being returned.
        bitmaps[pos]?.eraseColor(Color.TRANSPARENT)

        return bitmaps[pos]
    }

    fun count(): Int {
        var ret = 0
        for (i in 0 until capacity) {
            if (bitmaps[i] != null) {
                ret++
            }
        }
        return ret
    }

    fun recycleAll() {
        for (i in 0 until capacity) {
            if (bitmaps[i] != null) {
                bitmaps[i]?.recycle()
                // Nulling the slot makes the next getBitmap allocate a new bitmap instead of
                // returning a recycled one.
                bitmaps[i] = null
            }
        }
    }

    private fun computeCapacity(size: Int) = (size * 2) + 1

    private fun indexFor(arg: Int) = arg % capacity

}
