// Stand-in for the Ingo SDK's video image-capture module (not served): handed to initIngoSdk.
package com.tordaria.ingosdk.android.ingo_image_processor_video

class IngoVideoImageCaptureExperience
