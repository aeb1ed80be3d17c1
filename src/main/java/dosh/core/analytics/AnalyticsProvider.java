/*
 * Declares the operations every AnalyticsProvider implementation must supply: named events and
 * screens, errors and logs, user identity and attributes, app lifecycle moments, experiment
 * variants, an event list and location updates.
 */
package dosh.core.analytics;

import dosh.core.Location;
import dosh.core.model.AppOpenTrigger;
import dosh.core.model.Experiments;

import java.util.List;

import kotlin.k_2;

public interface AnalyticsProvider {

    void track(String event, k_2<String, ? extends Object>[] attributes);

    void track(Screen screen);

    void log(String error, k_2<String, ? extends Object> prop);

    void setExperimentVariants(Experiments experiments);

    void identifyUser(String userId);

    void clearUser();

    void trackAppBackground();

    void trackAppForeground();

    void trackAppTerminated();

    void trackAppLaunch(AppOpenTrigger trigger);

    /**
     * Only trackError takes its attributes as varargs; track and setUserAttribute need an explicit
     * array.
     */
    void trackError(String throwable, String name, String field_messaage, k_2<String, ? extends Object>... attributes);

    void setUserAttribute(k_2<String, ? extends Object>[] prop);

    void setEventConfig(List<String> events);

    void updateLocation(Location location);
}
