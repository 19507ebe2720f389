package adapters

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnetix.protect.R

/** The views of one walkthrough page (layout item_permission_page). */
class PermissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.requireViewById(R.id.pageIcon)
    val title: TextView = view.requireViewById(R.id.pageTitle)
    val description: TextView = view.requireViewById(R.id.pageDescription)
    val actionButton: Button = view.requireViewById(R.id.pageAction)
    val checkBox: CheckBox = view.requireViewById(R.id.pageConsent)
    val confirmButton: Button = view.requireViewById(R.id.pageConfirm)
    val statusText: TextView = view.requireViewById(R.id.pageStatus)
    val scrollView: ScrollView = view.requireViewById(R.id.pageScroll)

    /** The page's position in the adapter. */
    fun bindingPosition(): Int = bindingAdapterPosition
}
