package dosh.cae.model

/**
 * The device a CAE batch comes from.
 */
class CAEDevice {
    var advertisingId: String? = null
    var vendorId: String? = null
    var brand: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var os: String? = null
    var osVersion: String? = null
    var screen: CAEScreen? = null
}
