/*
 * Shows a RecyclerView list of progress rows, one per category plus an info row, and lets the user
 * toggle or remove tracking for a category. ListAdapter diffs each submitted list with
 * DIFF_CALLBACK; getItemViewType picks a view type per item, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the row. Category rows read their totals from the
 * global store, toggle tracking through TrackingUtils.instance, and ask the host to redraw the
 * map. A long press runs RemoveCategoryListener, which untracks on the server and only then
 * removes the category from the store. Both paths cast the row's context to MapActivity, so the
 * adapter must be hosted there.
 */
package io.zaltalia.rdr2map.ui.adapter

import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide

import io.zaltalia.gta5map.R
import io.zaltalia.rdr2map.backend.api.ApiProvider
import io.zaltalia.rdr2map.data.store.ProgressHelper
import io.zaltalia.rdr2map.data.store.UserAction
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.ui.MapActivity
import io.zaltalia.rdr2map.utils.TrackingUtils
import io.zaltalia.rdr2map.utils.applySchedulers
import io.zaltalia.rdr2map.utils.showToast

import io.reactivex.rxkotlin.addTo

import timber.log.Timber

class CategoryProgressAdapter : ListAdapter<ProgressItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The when needs no else, so CategoryItem and InfoItem cover every ProgressItem; the returned
     * type then picks the holder class in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CategoryItem -> VIEW_TYPE_CATEGORY
        is InfoItem -> VIEW_TYPE_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // is passed only so the layout params resolve.
            VIEW_TYPE_CATEGORY -> CategoryViewHolder(inflater.inflate(R.layout.list_item_progress_category, parent, false))
            VIEW_TYPE_INFO -> InfoViewHolder(inflater.inflate(R.layout.list_item_progress_info, parent, false))
            else -> throw IllegalStateException("Invalid viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (viewHolder) {
            is CategoryViewHolder -> {
                // Holder type comes from the view type of this same item, so a CategoryViewHolder
                // always pairs with a CategoryItem here.
                item as CategoryItem

                val context = viewHolder.itemView.context
                val resources = viewHolder.itemView.resources

                val category = item.category
                val completedCount = item.completedCount

                // Both branches set all four views because holders are recycled: an inactive row
                // is drawn at half opacity (0.5 alpha, imageAlpha 128 of 255), and without the
                // reset an active row reusing that holder would stay dimmed.
                if (category.isActive) {
                    viewHolder.title.alpha = 1f
                    viewHolder.icon.imageAlpha = 255
                    viewHolder.progress.alpha = 1f
                    viewHolder.progressBar.alpha = 1f
                } else {
                    viewHolder.title.alpha = 0.5f
                    viewHolder.icon.imageAlpha = 128
                    viewHolder.progress.alpha = 0.5f
                    viewHolder.progressBar.alpha = 0.5f
                }

                viewHolder.title.text = category.name

                Glide.with(context)
                    .load(category.iconUrl)
                    .fitCenter()
                    .into(viewHolder.icon)

                // Listener is replaced on every bind, so it uses this bind's category; it flips
                // the tracked flag, rebinds the row at its current adapter position and then has
                // the host MapActivity redraw the map.
                viewHolder.itemView.setOnClickListener {
                    TrackingUtils.instance.setCategoryTracked(category, !category.isTracked)
                    notifyItemChanged(viewHolder.adapterPosition)

                    (viewHolder.itemView.context as MapActivity).updateMap()
                }

                // Total comes from store state while the completed count comes from the item; with
                // 3 done of 10 the text reads "3 / 10", the bar max is 10 and its progress is 3.
                val total = ProgressHelper.getTotal(store.state, category.id)
                viewHolder.progress.text = "$completedCount / $total"
                // Max is set before progress so the new value is not clamped to a smaller max left
                // over from a recycled row.
                viewHolder.progressBar.max = total
                viewHolder.progressBar.progress = completedCount

                val progressBarColor = resources.getColor(R.color.progress_bar_color)
                viewHolder.progressBar.progressTintList = ColorStateList.valueOf(progressBarColor)

                // A fresh listener per bind keeps the captured item in step with the row's current
                // contents.
                viewHolder.itemView.setOnLongClickListener(RemoveCategoryListener(context, item))
            }
            is InfoViewHolder -> {
                viewHolder.button.setOnClickListener { }
            }
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.item_progress_category_title)
        lateinit var title: TextView
        @BindView(R.id.item_progress_category_icon)
        lateinit var icon: ImageView
        @BindView(R.id.item_progress_category_progress)
        lateinit var progress: TextView
        @BindView(R.id.item_progress_category_progress_bar)
        lateinit var progressBar: ProgressBar

        /**
         * ButterKnife.bind must run first so the lateinit views exist; the optional tint is
         * applied once per holder, at creation, not on each bind.
         */
        init {
            ButterKnife.bind(this, itemView)

            if (itemView.resources.getBoolean(R.bool.colorize_icons)) {
                icon.setColorFilter(itemView.resources.getColor(R.color.colorTextPrimary))
            }
        }
    }

    class InfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.item_progress_info_title)
        lateinit var title: TextView
        @BindView(R.id.item_progress_info_button)
        lateinit var button: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    // Asks for confirmation, then untracks the category remotely and removes it from the store.
    private class RemoveCategoryListener(
        private val context: Context,
        private val item: CategoryItem
    ) : View.OnLongClickListener {

        /**
         * Returning true consumes the long press, so the row's click listener does not also toggle
         * tracking.
         */
        override fun onLongClick(view: View): Boolean {
            AlertDialog.Builder(context)
                .setTitle("Remove Category?")
                .setMessage("Are you sure you want to untrack ${item.category.name}?")
                .setPositiveButton("Remove") { _, _ ->
                    val progress = ProgressDialog.show(context, "", "Please wait...", true)
                    // Store is changed only after the server call succeeds; on either outcome the
                    // blocking progress dialog is dismissed, and failures are logged and shown as
                    // a toast. The subscription is added to MapActivity's disposables, so the
                    // context must be that activity.
                    ApiProvider.instance.untrackCategory(item.category.id)
                        .applySchedulers()
                        .subscribe({
                            store.dispatch(UserAction.RemoveTrackedCategory(item.category.id))
                            progress.dismiss()
                        }, {
                            progress.dismiss()
                            Timber.d(it)
                            showToast(context, "Something went wrong :(")
                        })
                        .addTo((context as MapActivity).disposables)
                }
                .setNegativeButton("Cancel", null)
                .show()
            return true
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val VIEW_TYPE_CATEGORY = 1
        private const val VIEW_TYPE_INFO = 2

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgressItem>() {
            override fun areItemsTheSame(
                oldItem: ProgressItem,
                newItem: ProgressItem
            ): Boolean =
                when {
                    oldItem is CategoryItem && newItem is CategoryItem -> {
                        // Two category rows are the same item only when both their index and
                        // category id match; any two InfoItems count as the same row.
                        oldItem.index == newItem.index && oldItem.category.id == newItem.category.id
                    }
                    oldItem is InfoItem && newItem is InfoItem -> true
                    else -> false
                }

            override fun areContentsTheSame(
                oldItem: ProgressItem,
                newItem: ProgressItem
            ): Boolean =
                when {
                    oldItem is CategoryItem && newItem is CategoryItem -> {
                        // Contents also compare the tracked flag and completed count, so a change
                        // to either rebinds the row; fields not listed here do not trigger a
                        // rebind.
                        oldItem.index == newItem.index &&
                                oldItem.category.id == newItem.category.id &&
                                oldItem.category.isTracked == newItem.category.isTracked &&
                                oldItem.completedCount == newItem.completedCount
                    }
                    oldItem is InfoItem && newItem is InfoItem -> true
                    else -> false
                }

        }
    }
}
