/*
 * Describes one wizard screen: an id, a type, optional image and background names, a
 * back-navigation value, the components to bind and the ids of other slides to preload. Subclasses
 * supply the SlideBuilder that renders the slide. Wizard.sanityCheck checks the preload ids and
 * component destinations against the wizard's slides and targets.
 */
package com.galratra.android.models.wizard;

import java.util.ArrayList;
import java.util.List;

import app.wizard.slides.SlideBuilder;

public abstract class Slide {
	/**
	 * Both lists start empty, so addComponent works right away. Only setComponentList or
	 * setPreloadslides can make them null, and sanityCheck tolerates that.
	 */
	public Slide(String id) {
		this.id = id;
		componentList = new ArrayList<>();
		preloadslides = new ArrayList<>();
	}
	/**
	 * Appends to the live list and returns this for chaining; components keep their insertion
	 * order.
	 */
	public Slide addComponent(BaseComponent component) {
		componentList.add(component);
		return this;
	}

	public String getBackNavigation() {
		return backNavigation;
	}

	public List<BaseComponent> getComponentList() {
		return componentList;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getInteractionBackground() {
		return interactionBackground;
	}

	public String getInteractionBackgroundIcon() {
		return interactionBackgroundIcon;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in the slide.
	 */
	public List<String> getPreloadslides() {
		return preloadslides;
	}

	public String getType() {
		return type;
	}

	public void setBackNavigation(String backNavigation) {
		this.backNavigation = backNavigation;
	}

	public void setComponentList(List<BaseComponent> componentList) {
		this.componentList = componentList;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInteractionBackground(String interactionBackground) {
		this.interactionBackground = interactionBackground;
	}

	public void setInteractionBackgroundIcon(String interactionBackgroundIcon) {
		this.interactionBackgroundIcon = interactionBackgroundIcon;
	}

	public void setPreloadslides(List<String> preloadslides) {
		this.preloadslides = preloadslides;
	}

	public void setType(String type) {
		this.type = type;
	}

	public abstract SlideBuilder getSlideBuilder();

	private String type;
	private String id;
    private String image = null;
    private String interactionBackground = null;
    private String interactionBackgroundIcon = null;
	private String backNavigation;
	private List<BaseComponent> componentList;
	private List<String> preloadslides;
}
