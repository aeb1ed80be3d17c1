package com.galratra.android.models.user

/**
 * The server's answer to a fetch of the signed-in user (and what the session keeps of it): the
 * user, under the JSON key "user".
 */
class UserResponse(
    var user: User? = null
)
