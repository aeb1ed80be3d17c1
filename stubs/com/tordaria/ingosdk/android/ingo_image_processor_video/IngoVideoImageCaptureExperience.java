/*
 * Stand-in for the Ingo Money SDK (not served). 
 * The cheque image capture the SDK uses (video frames); here only its choice.
 */
package com.tordaria.ingosdk.android.ingo_image_processor_video;

public class IngoVideoImageCaptureExperience {
}
