/*
 * Holds a whole wizard: its slides, its targets, the id of the first slide and a default style.
 * Lookups scan the lists in order. sanityCheck walks every slide and target to verify that each
 * preload and each Traveler destination names a slide or a target. It logs every unresolved
 * reference instead of stopping at the first one.
 */
package com.galratra.android.models.wizard;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

public class Wizard {
	public static final String LOGTAG = "Wizard";

	private String defaultStyle;
    private List<Slide> slides = new ArrayList<>();
    private List<Target> targets = new ArrayList<>();
	private String startSlide;

	public ArrayList<String> getDefinedSlides() {
		ArrayList<String> ret = new ArrayList<>(slides.size());
		for (Slide s : slides) {
			ret.add(s.getId());
		}
		return ret;
	}

	/**
	 * Returns the first slide whose id equals slideId, or null when none matches. A slide with a
	 * null id throws inside the loop; the exception is logged and the scan goes on.
	 */
	public Slide getSlide(String slideId) {
		for (Slide sl : slides) {
			try {
				if (sl.getId().equals(slideId)) {
					return sl;
				}
			} catch (RuntimeException e) {
				AppLog.error(LOGTAG, "Exception checking for slide: " + slideId);
			}
		}
		return null;
	}

	/**
	 * With no start id set, the first slide is used. An unknown start id yields null, and so does
	 * an empty list, because getSlide(null) finds nothing.
	 */
	public Slide getStartSlide() {
		if (startSlide == null && slides.size() > 0) {
			return slides.get(0);
		} else {
			return getSlide(startSlide);
		}
	}

	/**
	 * A target matches on either its id or its type, so getTarget("x") returns the first target,
	 * in list order, whose id or type is "x".
	 */
	public Target getTarget(String targetId) {
		for (Target t : targets) {
			try {
				if (t.getId().equals(targetId) || t.getType().equals(targetId)) {
					return t;
				}
			} catch (RuntimeException e) {
				AppLog.errorWithThrowable(LOGTAG, "Exception while searching for target: " + targetId, e);
			}
		}
		return null;
	}

	/**
	 * Returns false when any reference fails to resolve, after logging all of the problems in one
	 * pass.
	 */
	public boolean sanityCheck() {
		boolean valid = true;

		for (Slide sl : slides) {
			final List<String> slPreloadslides = sl.getPreloadslides();

			// Preloads are allowed to be null.
			if (slPreloadslides != null) {
				for (String ps : slPreloadslides) {
					if (!haveSlide(ps)) {
						AppLog.error(LOGTAG, "Insane preload [" + ps + "] in Slide: " + sl.getId());
						valid = false;
					}
				}
			}
			final List<BaseComponent> slComponentList = sl.getComponentList();

			// ComponentList is allowed to be null.
			if (slComponentList != null) {
				for (BaseComponent comp : slComponentList) {
					if (comp instanceof Traveler) {
						Traveler traveler = (Traveler)comp;
						final String dest = traveler.getDest();
						// A component destination is valid if it names a slide or, failing that, a
						// target. A null dest matches neither and fails the check, unlike the
						// target loop below, which skips empty ones.
						if (!haveSlide(dest)) {
							if (!haveTarget(dest)) {
								AppLog.error(LOGTAG, "Insane dest [" + dest + "] in Component [" + comp.getId() + "] Slide: " + sl.getId());
								valid = false;
							}
						}
					}
				}
			}
		}

		// Targets may leave their dest empty.
		for (Target t : targets) {
			if (t instanceof Traveler) {
				Traveler traveler = (Traveler)t;
				final String dest = traveler.getDest();
				if (AppUtilsKt.isNotEmpty(dest)) {
					if (!haveSlide(dest)) {
						if (!haveTarget(dest)) {
							AppLog.error(LOGTAG, "Insane dest [" + dest + "] in Target [" + t.getId() + "]");
							valid = false;
						}
					}
				}
			}
		}

		return valid;
	}

	public Wizard addSlide(Slide slide){
		slides.add(slide);
		return this;
	}
	public Wizard addTarget(Target target){
		targets.add(target);
		return this;
	}

	public String getDefaultStyle() {
		return defaultStyle;
	}

	public List<Slide> getSlides() {
		return slides;
	}

	public List<Target> getTargets() {
		return targets;
	}

	public boolean haveSlide(String slideId) {
		return (getSlide(slideId) != null);
	}

	public boolean haveTarget(String targetId) {
		return (getTarget(targetId) != null);
	}

	public Wizard setDefaultStyle(String defaultStyle){
		this.defaultStyle = defaultStyle;
		return this;
	}
	/**
	 * Replaces the list wholesale; later addSlide calls modify the list passed in.
	 */
	public Wizard setSlideList(ArrayList<Slide> slides){
		this.slides = slides;
		return this;
	}
	public Wizard setStartSlide(String startSlide){
		this.startSlide = startSlide;
		return this;
	}
	public Wizard setTargets(ArrayList<Target> targets){
		this.targets = targets;
		return this;
	}

}
