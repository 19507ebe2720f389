package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.antitheft.PermissionChecker
import androidx.recyclerview.widget.RecyclerView
import com.ralnetix.protect.R
import models.PermissionInfo
import viewmodels.PermissionsViewModel

/**
 * Pages of the permission walkthrough, one per entry. launchers holds the runtime-permission
 * launchers keyed by the entry's permission.
 */
class PermissionListAdapter(
    val context: Context,
    val permissions: List<PermissionInfo>,
    val viewModel: PermissionsViewModel,
    val launchers: Map<String, ActivityResultLauncher<String>>,
) : RecyclerView.Adapter<PermissionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_permission_page, parent, false)
        return PermissionViewHolder(view)
    }

    override fun onBindViewHolder(holder: PermissionViewHolder, position: Int) {
        val permission = permissions[position]
        holder.icon.setImageResource(permission.icon)
        holder.title.text = permission.title
        holder.description.text = permission.description
        holder.actionButton.text = context.getString(R.string.setup_allow)
        val listener = PermissionPageClickListener(holder, this, permission)
        holder.actionButton.setOnClickListener(listener)
        holder.confirmButton.setOnClickListener(listener)
    }

    override fun getItemCount(): Int = permissions.size

    /** True when PermissionChecker reports every entry of the list as granted. */
    fun areAllPermissionsGranted(): Boolean =
        PermissionChecker.checkPermissions(context, permissions).values.all { it }
}
