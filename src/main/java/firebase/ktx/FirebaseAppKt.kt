/*
 * Shortcut that returns the default FirebaseApp instance from FirebaseApp.getInstance.
 */
package firebase.ktx

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
