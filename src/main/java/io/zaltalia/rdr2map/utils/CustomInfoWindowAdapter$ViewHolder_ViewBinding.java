/*
 * Binds the title and description TextViews of an info-window ViewHolder from an inflated view;
 * Utils.findRequiredViewAsType fails if either id is missing or has the wrong type. unbind nulls
 * the holder's fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package io.zaltalia.rdr2map.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zaltalia.gta5map.R;

public class CustomInfoWindowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomInfoWindowAdapter.ViewHolder target;

  @UiThread
  public CustomInfoWindowAdapter$ViewHolder_ViewBinding(CustomInfoWindowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.info_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomInfoWindowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
