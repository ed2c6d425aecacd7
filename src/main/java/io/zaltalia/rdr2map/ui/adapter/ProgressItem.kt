package io.zaltalia.rdr2map.ui.adapter

import io.zaltalia.rdr2map.model.Category

/**
 * A row of the progress list: a tracked category with how many of its locations are found, or the
 * info row shown when no category is tracked.
 */
sealed class ProgressItem

/**
 * index is the row's position among the tracked categories; the diff matches rows on it together
 * with the category id.
 */
class CategoryItem(val index: Int, val category: Category, val completedCount: Int) : ProgressItem()

/**
 * A singleton, so every info row is the same item.
 */
object InfoItem : ProgressItem()
