/*
 * Annotation kept at runtime that carries an action string, readable by reflection.
 */
package com.galratra.android.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginAction {

    String action();

}
