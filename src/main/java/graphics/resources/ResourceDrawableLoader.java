/*
 * Loads a drawable resource through the appcompat path first and falls back to the framework
 * ResourcesCompat loader. A static flag remembers when the appcompat classes are missing, so later
 * calls skip straight to the fallback.
 */
package graphics.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawableLoader {

  /**
   * Volatile so that a switch to false made on one thread is seen by loads on all threads. Once
   * false, it never becomes true again.
   */
  private static volatile boolean useFrameworkDrawables = true;

  private static Drawable loadDrawable(
      Context baseContext, Context resContext, int resourceId, @Nullable Resources.Theme theme) {
    try {
      if (useFrameworkDrawables) {
        return loadAppCompatDrawable(resContext, resourceId, theme);
      }
    } catch (NoClassDefFoundError e) {

      // Missing classes turn the appcompat path off for the rest of the process; this call
      // continues to the framework loader.
      useFrameworkDrawables = false;
    } catch (IllegalStateException e) {
      // Only a resource context from another package retries through ContextCompat. getDrawable
      // passes the same context twice, so the package names match and the exception is always
      // rethrown.
      if (!baseContext.getPackageName().equals(resContext.getPackageName())) {

        return ContextCompat.getDrawable(resContext, resourceId);
      }

      throw e;
    } catch (Resources.NotFoundException e) {
      // Fall through to the framework loader.
    }

    // With no theme given, the resource context's own theme is used.
    return loadFrameworkDrawable(resContext, resourceId, theme != null ? theme : resContext.getTheme());
  }

  @Nullable
  private static Drawable loadFrameworkDrawable(
      Context context, int resourceId, Resources.Theme theme) {
    return ResourcesCompat.getDrawable(context.getResources(), resourceId, theme);
  }

  private static Drawable loadAppCompatDrawable(
      Context context, int resourceId, @Nullable Resources.Theme theme) {
    // A non-null theme is applied by wrapping the context in a ContextThemeWrapper; otherwise the
    // context is passed as is.
    return g.a_2.b(theme != null ? new ContextThemeWrapper(context, theme) : context, resourceId);
  }

  // Public API.
  @SuppressWarnings("unused")
  public static Drawable getDrawable(Context context, @DrawableRes int resourceId,
                                     final Resources.Theme theme) {
    return loadDrawable(context, context, resourceId, theme);
  }

  @SuppressWarnings("unused")
  public static Drawable getDrawableForContext(
      Context baseContext, Context resourceContext, @DrawableRes int resourceId) {
    // No theme is passed, so the appcompat path uses resourceContext unwrapped.
    return loadDrawable(baseContext, resourceContext, resourceId, null);
  }
}
