package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.TermsSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * The terms slide: its accept button stays off until the box is ticked.
 */
public class TermsAndConditionsSlide extends Slide {

    public TermsAndConditionsSlide() {
        super(null);
        setType("TermsAndConditionsSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new TermsSlideBuilder();
    }
}
