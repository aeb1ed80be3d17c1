// Stand-in for the Captiva Mobile SDK's capture window (a vendor SDK that is not served). The app
// only subclasses it (mobileocr AnimatedCaptureWindow); the capture itself goes through the
// device camera in OcrFragmentCaptiva.
package emc.captiva.mobile.sdk

open class CaptureWindow
