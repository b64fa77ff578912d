// Stand-in for com.github.nitrico.lastadapter (LastAdapter, not served): a RecyclerView adapter
// over a list whose item classes are mapped to data-binding layouts. Each row is inflated with
// DataBindingUtil, gets its item through binding.setVariable(variable, item), and runs the
// mapping's onBind and onClick callbacks with its Holder.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class LastAdapter(private val list: List<Any>, private val variable: Int) :
    RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    private val types = LinkedHashMap<Class<*>, Type<*>>()
    private val typesByLayout = HashMap<Int, Type<*>>()

    inline fun <reified T : Any, B : ViewDataBinding> map(layout: Int, f: Type<B>.() -> Unit): LastAdapter =
        map(T::class.java, Type<B>(layout).apply(f))

    fun map(itemClass: Class<*>, type: Type<*>): LastAdapter {
        types[itemClass] = type
        typesByLayout[type.layout] = type
        return this
    }

    fun into(recyclerView: RecyclerView): LastAdapter {
        recyclerView.adapter = this
        return this
    }

    private fun typeOf(item: Any): Type<*> =
        types[item.javaClass]
            ?: types.entries.firstOrNull { it.key.isInstance(item) }?.value
            ?: throw IllegalStateException("No layout is mapped for ${item.javaClass.name}")

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = typeOf(list[position]).layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        val holder = Holder(binding)
        val type = typesByLayout.getValue(viewType)
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) type.click(holder)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variable, list[position])
        holder.binding.executePendingBindings()
        typesByLayout.getValue(holder.itemViewType).bind(holder)
    }
}

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

class Type<B : ViewDataBinding>(val layout: Int) {
    private var onBind: ((Holder<B>) -> Unit)? = null
    private var onClick: ((Holder<B>) -> Unit)? = null

    fun onBind(f: (Holder<B>) -> Unit): Type<B> {
        onBind = f
        return this
    }

    fun onClick(f: (Holder<B>) -> Unit): Type<B> {
        onClick = f
        return this
    }

    @Suppress("UNCHECKED_CAST")
    internal fun bind(holder: Holder<*>) {
        onBind?.invoke(holder as Holder<B>)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun click(holder: Holder<*>) {
        onClick?.invoke(holder as Holder<B>)
    }
}
