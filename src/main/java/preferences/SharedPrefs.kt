package preferences

import android.content.Context
import android.content.SharedPreferences

/** The sign-in SDK's plain preferences file. */
fun Context.sharedPref(): SharedPreferences =
    getSharedPreferences("${packageName}_aim_sdk", Context.MODE_PRIVATE)
