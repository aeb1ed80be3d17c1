package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.CordovaSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * A slide that shows a web page in the wizard's web view: baseURL followed by pageURI.
 */
public class CordovaSlide extends Slide {
    private String baseURL;
    private String pageURI;

    public CordovaSlide() {
        super(null);
        setType(getClass().getSimpleName());
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getPageURI() {
        return pageURI;
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new CordovaSlideBuilder();
    }
}
