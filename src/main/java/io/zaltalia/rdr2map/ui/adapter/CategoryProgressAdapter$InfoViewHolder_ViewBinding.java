/*
 * Binds InfoViewHolder's title and button to the info row's views and releases them again, in the
 * same way as the category row's binding but with two fields.
 */
package io.zaltalia.rdr2map.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zaltalia.gta5map.R;

/**
 * Copies the info row's title and button from the bound view into the holder, and unbind() nulls
 * them again.
 */
public class CategoryProgressAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private CategoryProgressAdapter.InfoViewHolder target;

  @UiThread
  public CategoryProgressAdapter$InfoViewHolder_ViewBinding(CategoryProgressAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_progress_info_title, "field 'title'", TextView.class);
    // findRequiredView checks only that the view exists, so the button may be any View type.
    target.button = Utils.findRequiredView(source, R.id.item_progress_info_button, "field 'button'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProgressAdapter.InfoViewHolder target = this.target;
    // As with the category row, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.button = null;
  }
}
