/*
 * Configurer made only through create(); when configure is called, it registers a DefaultAppLog on
 * the given builder.
 */
package session.config;

import configuration.ConfigBuilder;
import logging.DefaultAppLog;
import transfer.TransferAdapter;

public class SessionConfigurer implements TransferAdapter.UserIdHasher, ConfigBuilder {
    /**
     * Private, so instances come only from create().
     */
    private SessionConfigurer() {}

    public static ConfigBuilder create() {
        return new SessionConfigurer();
    }

    @Override
    public void configure(TransferAdapter.AppLog builder) {
        builder.add(new DefaultAppLog());
    }
}
