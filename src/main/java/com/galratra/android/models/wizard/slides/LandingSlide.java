package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.LandingTableSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * The landing table: its clock and fingerprint cells show only where the app offers them.
 */
public class LandingSlide extends Slide {

    public LandingSlide() {
        super(null);
        setType("LandingSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new LandingTableSlideBuilder();
    }
}
