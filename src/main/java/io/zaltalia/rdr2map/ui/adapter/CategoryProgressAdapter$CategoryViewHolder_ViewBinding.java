/*
 * Fills CategoryViewHolder's view fields from one progress row and clears them again, as Butter
 * Knife's Unbinder. The holder's fields can be read only after the constructor has run, and unbind
 * may run once per binding.
 */
package io.zaltalia.rdr2map.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.zaltalia.gta5map.R;

/**
 * Copies the row's four views from the bound view into the holder, and unbind() nulls them again.
 */
public class CategoryProgressAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryProgressAdapter.CategoryViewHolder target;

  @UiThread
  public CategoryProgressAdapter$CategoryViewHolder_ViewBinding(CategoryProgressAdapter.CategoryViewHolder target,
      View source) {
    // Kept so that unbind clears this same holder's fields.
    this.target = target;

    // Throws, naming the field, when the row has no view with this id or that view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.item_progress_category_title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_progress_category_icon, "field 'icon'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.item_progress_category_progress, "field 'progress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_progress_category_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryProgressAdapter.CategoryViewHolder target = this.target;
    // A second unbind fails here rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
    target.progress = null;
    target.progressBar = null;
  }
}
