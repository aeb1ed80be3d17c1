/*
 * Empty subclass of ClockViewModel that adds no members.
 */
package session.config;

import clock.ClockViewModel;

public class SessionConfigBase extends ClockViewModel {}
