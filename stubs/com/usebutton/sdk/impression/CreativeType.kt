/*
 * Stand-in for the Button SDK (com.usebutton.sdk, a vendor SDK the registries don't serve): the
 * kind of creative an impression view sits on.
 */
package com.usebutton.sdk.impression

enum class CreativeType {
    DETAIL
}
