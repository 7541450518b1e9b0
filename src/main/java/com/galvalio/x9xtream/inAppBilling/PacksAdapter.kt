/*
 * Binds Pack items to VhPack rows and forwards a tapped row's pack to the click callback, which
 * defaults to doing nothing until the owner assigns it. changeList replaces the whole list and
 * redraws every row. Binding shows the name and price, derives a struck-through pre-discount
 * price, and replaces the price text for the custom types.
 */
package com.galvalio.x9xtream.inAppBilling

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode

class PacksAdapter : RecyclerView.Adapter<VhPack>() {
    private var list: List<Pack> = arrayListOf()


    fun changeList(list: List<Pack>) {
        this.list = list
        notifyDataSetChanged()
    }


    var click: (pack: Pack) -> Unit = {}


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VhPack {
        return VhPack.getInstance(parent).setOnClickListener { i, _ ->
            val pack = list[i]
            click(pack)
        }
    }

    override fun onBindViewHolder(holder: VhPack, position: Int) {
        val pack: Pack = list[position]
        holder.tvName.text = pack.name
        holder.tvPrice.text = "$${pack.price}"
        val discount = pack.discount
        // Old price is price × (1 + discount/100) truncated to two decimals, e.g. price 0.6 with
        // discount 1 gives 0.606, cut to 0.60 and shown as "$0.6".
        val oldPrice =
            (pack.price + (pack.price * (discount.toFloat() / 100))).let {
                try {
                    return@let BigDecimal(it.toDouble()).setScale(2, RoundingMode.DOWN).toFloat()
                } catch (_: Throwable) {
                    return@let it
                }
            }
        holder.tvDiscount.text = "${discount}%\nOff"
        holder.tvOldPrice.text = "$${oldPrice}"
        holder.tvTag.visibility = if (pack.tag.isNotBlank()) View.VISIBLE else View.GONE
        holder.tvTag.text = pack.tag
        holder.tvDiscount.visibility = if (discount > 0) View.VISIBLE else View.GONE
        holder.tvOldPrice.visibility = if (discount > 0) View.VISIBLE else View.GONE
        // The OR keeps existing paint flags; the strike-through is set on every bind even when the
        // view is hidden.
        holder.tvOldPrice.paintFlags = holder.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // These overrides run after the generic price text, so the custom types never show "$0.0".
        if (pack.type == Pack.TYPE_CUSTOM_BILLING){
            holder.tvPrice.text = "vendor.example"
        }

        if (pack.type == Pack.TYPE_CUSTOM_TRIAL){
            holder.tvPrice.text = "3 DAYS"
        }
    }

    override fun getItemCount(): Int = list.size
}
