package wizard;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

/**
 * Provides the wizard's Gson (slides, components and targets read as their subclasses) from
 * WizardFactories, for the screens that load a wizard.
 */
public final class WizardGsonModule {
    private WizardGsonModule() {
    }

    public static Gson provideGson(WizardFactories module) {
        return Preconditions.checkNotNullFromProvides(module.createGson());
    }
}
