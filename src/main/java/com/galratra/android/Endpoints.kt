package com.galratra.android

import androidx.annotation.Keep

import java.util.ArrayList

/**
 * Used by GSON to deserialize the endpoint configuration file.
 */
@Keep
internal data class Endpoints(val endpoints: ArrayList<Endpoint>)
