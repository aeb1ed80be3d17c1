/*
 * Hands out the Activity that SelraTorModule holds: get() asks getActivity() on every call, and
 * Dagger's null check throws NullPointerException if the module returns null, so nothing null
 * reaches injected classes.
 */
package app.selrator.module;

import android.app.Activity;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
  private final SelraTorModule component;

  public ActivityFactory(SelraTorModule component) {
    this.component = component;
  }

  @Override
  public Activity get() {
    return provideActivity(component);
  }

  public static ActivityFactory create(SelraTorModule component) {
    return new ActivityFactory(component);
  }

  public static Activity provideActivity(SelraTorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getActivity());
  }
}
