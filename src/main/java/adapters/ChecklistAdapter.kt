package adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnetix.protect.R
import com.ralnetix.protect.anti_theft.data.model.PermissionItem

/**
 * Rows of the permission checklist: each shows its name and whether it is granted; a click goes
 * through PermissionClickListener with the row's position as request code.
 */
class ChecklistAdapter(
    val activity: Activity,
    val items: List<PermissionItem>,
    val orgId: String,
) : RecyclerView.Adapter<ChecklistAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.rowName)
        val state: TextView = view.requireViewById(R.id.rowState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_permission_checklist, parent, false)
        return RowHolder(view)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        if (item.isGranted) {
            holder.state.text = activity.getString(R.string.setup_granted)
            holder.state.setTextColor(Color.rgb(0x2E, 0x7D, 0x32))
        } else {
            holder.state.text = activity.getString(R.string.setup_not_granted)
            holder.state.setTextColor(Color.rgb(0xC6, 0x28, 0x28))
        }
        holder.itemView.setOnClickListener(PermissionClickListener(item, this, position))
    }

    override fun getItemCount(): Int = items.size
}
