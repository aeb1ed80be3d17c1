package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.ModalSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * A modal slide: title, body and buttons over the wizard.
 */
public class ModalSlide extends Slide {

    public ModalSlide() {
        super(null);
        setType("ModalSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new ModalSlideBuilder();
    }
}
