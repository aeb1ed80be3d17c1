package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.SimpleTwoButtonSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * A slide of text and buttons side by side, always with its text header.
 */
public class SideBySideButtonSlide extends Slide {

    public SideBySideButtonSlide() {
        super(null);
        setType("SideBySideButtonSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new SimpleTwoButtonSlideBuilder();
    }
}
