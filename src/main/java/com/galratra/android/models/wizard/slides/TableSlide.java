package com.galratra.android.models.wizard.slides;

import com.galratra.android.models.wizard.Slide;

import app.wizard.slides.TableSlideBuilder;
import app.wizard.slides.SlideBuilder;

/**
 * A slide with a title, a subtitle and a table of cells.
 */
public class TableSlide extends Slide {

    public TableSlide() {
        super(null);
        setType("TableSlide");
    }

    @Override
    public SlideBuilder getSlideBuilder() {
        return new TableSlideBuilder();
    }
}
