/*
 * Holds the views of a log area as final references that a subclass finds in an inflated layout
 * and passes up once, along with the binding component, root view and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LogAreaBaseBinding extends ViewDataBinding {
  public final @NonNull TextView editButton;
  public final @NonNull Group logAreaGroup;
  public final @NonNull RecyclerView logView;
  public final @NonNull TextView logViewTitle;

  /**
   * The views are final and set only here, so a subclass must resolve all four before calling this
   * constructor.
   */
  protected LogAreaBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editButton, Group logAreaGroup, RecyclerView logView, TextView logViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.logAreaGroup = logAreaGroup;
    this.logView = logView;
    this.logViewTitle = logViewTitle;
  }
}
