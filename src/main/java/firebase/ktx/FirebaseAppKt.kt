package firebase.ktx

import firebase.ktx.FirebaseApp

/**
 * Returns the instance from FirebaseApp.getInstance(); no app name is passed.
 */
fun Firebase.app(): FirebaseApp = FirebaseApp.getInstance()
