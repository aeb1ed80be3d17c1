package com.galratra.android.models.wizard.slides;

/**
 * A web slide whose page is a mini-app (a .maff URL, loaded through the maff manager).
 */
public class MiniAppSlide extends CordovaSlide {
}
