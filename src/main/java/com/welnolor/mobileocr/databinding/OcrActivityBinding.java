/*
 * Binds the OCR activity layout's single view, a FrameLayout container, and keeps one dirty flag
 * that tells the data-binding framework a rebind is pending. There are no variables or observed
 * fields, so setVariable and onFieldChange report nothing handled, and executeBindings only clears
 * the flag.
 */
package com.welnolor.mobileocr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the ocr_activity layout: only the container of the capture fragment, no variables.
 */
public class OcrActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  private long mDirtyFlags = -1L;

  public OcrActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Collects the one bound view under root into slot 0 of the returned array.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    this.fragmentContainer = (FrameLayout) bindings[0];
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; any nonzero value keeps hasPendingBindings true until
      // executeBindings sets it back to 0.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
