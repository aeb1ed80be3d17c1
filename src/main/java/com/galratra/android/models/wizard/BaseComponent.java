/*
 * Base for wizard screen parts that each fill one view of a slide layout. A subclass binds itself
 * in enrich, usually by turning the position name into a view id with getIDForPosition and then
 * showing text from getText. The fluent setters return the subclass through getThis, so calls
 * chain without casts.
 */
package com.galratra.android.models.wizard;

import android.content.Context;
import android.view.View;

import com.galratra.android.GalraTraApplication;

import app.util2.AppLog;
import app.util2.AppUtilsKt;

import wizard.WizardFlow;

import localization.LocalizationManager;

/**
 * T is the subclass itself: ButtonComponent extends BaseComponent<ButtonComponent>, so setLabel on
 * a button returns a ButtonComponent.
 */
public abstract class BaseComponent<T extends BaseComponent<T>> {
    private String id;
    private String position;    // resource id name of the view this component fills
    private String label;
    private String token;
    private String style;

    /**
     * Optional. ButtonComponent reads it to clear an entry in the shared entry cache and to write
     * that entry again later.
     */
    private MemoryStore memoryStore;

    public BaseComponent(String id) {
        this.id = id;
    }

    /**
     * Receives the slide's root view. When wizardHost is null, ButtonComponent and
     * CheckboxComponent attach no listeners.
     */
    public abstract void enrich(View root, WizardFlow.WizardTextListener wizardHost);

    protected abstract T getThis();

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getToken() {
        return token;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStyle() {
        return style;
    }

    public MemoryStore getMemoryStore() {
        return memoryStore;
    }

    public void setMemoryStore(MemoryStore memoryStore) {
        this.memoryStore = memoryStore;
    }

    public T setId(String id){
        this.id = id;
        return getThis();
    }

    public T setLabel(String label){
        this.label = label;
        return getThis();
    }

    public T setToken(String token){
        this.token = token;
        return getThis();
    }

    public T setStyle(String style){
        this.style = style;
        return getThis();
    }

    /**
     * Looks up the resource id named by position in the app package; for example, position
     * "wizard_button_1" yields the value of R.id.wizard_button_1. Android returns 0 when no such
     * id exists, and any runtime exception is logged and also mapped to 0, so callers treat 0 as
     * not found.
     */
    public int getIDForPosition(View root) {
        try {
            return root.getContext().getResources().getIdentifier(position, "id", root.getContext().getPackageName());
        } catch (RuntimeException e) {
            AppLog.errorWithThrowable("BaseComponent", "Exception looking up ID for view at position: " + position, e);
            return 0;
        }
    }

    /**
     * Returns the raw label unless the token is non-empty. In that case the localization manager
     * is initialized and asked for the token's string, with the label passed as the second
     * argument.
     */
    public String getText(Context context) {
        String text = label;

        // Don't participate in I18N unless requested
        if (AppUtilsKt.isNotEmpty(token)) {
            LocalizationManager localizationManager = GalraTraApplication.getAppComponent().getLocalizationManager();
            localizationManager.initialize();
            text = localizationManager.getLocalizedString(token, label);
        }

        return text;
    }
}
