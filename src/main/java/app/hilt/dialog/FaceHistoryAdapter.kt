/*
 * Shows a face history list in a RecyclerView: one user row followed by face rows, while rows the
 * FooterListAdapter base keeps for itself stay with that base. getItemViewType maps each list
 * item's sealed subtype to view type 0 or 1. onCreateViewHolder turns those types into the
 * matching holder, and onBindViewHolder passes the item to that holder's bind. Each holder checks
 * the item's subtype before handing it to its data binding, so a mismatched item leaves the row as
 * it was.
 */
package app.hilt.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.binding.ProfileItemBinding3
import app.binding.ProfileItemBinding6
import app.maternity.holder.BindableItemHolder
import me.obteno.io.architecture.kotlin.FooterListAdapter

class FaceHistoryAdapter : FooterListAdapter<FaceHistoryViewModel.Item>(ItemDiffCallback()) {
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableItemHolder =
      when (viewType) {
         0 -> UserViewHolder.create(parent)
         1 -> FaceViewHolder.create(parent)
         else -> super.onCreateViewHolder(parent, viewType)
      }


   /**
    * The when is an expression over a sealed class, so a new Item subtype will not compile until
    * it gets a type here. onCreateViewHolder then needs a matching branch, or that type falls
    * through to the base adapter.
    */
   override fun getItemViewType(position: Int): Int {
      // The base adapter's footer row keeps its own type.
      if (super.getItemViewType(position) != 626833) return super.getItemViewType(position)
      return when (currentList[position]) {
         is FaceHistoryViewModel.Item.UserInfo -> 0
         is FaceHistoryViewModel.Item.FaceData -> 1
      }
   }
  
   override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
      // Only positions the base adapter reports with this view type carry list data.
      if (super.getItemViewType(position) == 626833) {
         holder.bind(currentList[position])
         return
      }

      // Rows without list data get an empty string. The two holders below ignore it through their
      // type checks.
      holder.bind("")
   }


   class ItemDiffCallback : DiffUtil.ItemCallback<FaceHistoryViewModel.Item>() {
      override fun areItemsTheSame(oldItem: FaceHistoryViewModel.Item, newItem: FaceHistoryViewModel.Item) = false

      override fun areContentsTheSame(oldItem: FaceHistoryViewModel.Item, newItem: FaceHistoryViewModel.Item) = false
   }


   /**
    * The private constructor forces use of create, which inflates the binding against the parent
    * without attaching it, because RecyclerView attaches the row itself.
    */
   class UserViewHolder private constructor(private val binding: ProfileItemBinding6) :
           BindableItemHolder(binding.root) {
      override fun bind(item: Any) {
         if (item !is FaceHistoryViewModel.Item.UserInfo) {
            return
         }
              
         with(binding) {
            setProfileModel(item)
            // Applies the bound model at once instead of on the next frame, so a recycled row does
            // not briefly show the previous item's values.
            executePendingBindings()
         }
      }


      companion object {
         fun create(parent: ViewGroup): UserViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ProfileItemBinding6.inflate(layoutInflater, parent, false)
            return UserViewHolder(binding)
         }
      }
   }


   class FaceViewHolder private constructor(val binding: ProfileItemBinding3) :
           BindableItemHolder(binding.root) {
      override fun bind(item: Any) {
         if (item !is FaceHistoryViewModel.Item.FaceData) return
            
         with(binding) {
            setItem(item)
            executePendingBindings()
         }
      }


      companion object {
         fun create(parent: ViewGroup): FaceViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ProfileItemBinding3.inflate(layoutInflater, parent, false)
            return FaceViewHolder(binding)
         }
      }
   }
}
