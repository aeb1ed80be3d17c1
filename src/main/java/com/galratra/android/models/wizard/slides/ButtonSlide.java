package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.TwoButtonSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * A slide of text and buttons; a background icon replaces its text header.
 */
public class ButtonSlide extends Slide {

    public ButtonSlide() {
        super(null);
        setType("ButtonSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new TwoButtonSlideBuilder();
    }
}
