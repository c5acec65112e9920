/*
 * Handles clicks on the three buttons of a migrate dialog, the one served being fixed by clickType
 * at construction. Type 0 opens a platform with the dialog's bean, type 1 translates the dialog's
 * content text, and any other type dismisses the dialog.
 */
package app.migrate

import android.view.View
import com.google.gson.JsonParser
import com.fensara.live.app.db.migrate.MigrateDialogValueCallback
import com.fensara.live.app.db.migrate.UserMigrate
import com.fensara.live.biz.liv.translation.TranslationManager
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.upgrade.ApkPlatformCtrl

// clickType selects which button of the dialog this listener serves.
class MigrateDialogClickListener(
    val dialog: UserMigrate.MigrateDialog,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // Serializes the bean with GsonUtil, then reparses that JSON text to obtain the
                // JsonObject that openPlatform takes.
                val asJsonObject = JsonParser().parse(GsonUtil.toJson(dialog.bean)).asJsonObject
                ApkPlatformCtrl.openPlatform(dialog.context, asJsonObject)
            }
            1 -> {
                val manager = TranslationManager.getInstance()
                // Throws NullPointerException if the dialog's binding is null.
                val binding = dialog.binding!!
                // The translation result is handed to a MigrateDialogValueCallback built around
                // this dialog.
                manager.translate(binding.content.text.toString(), MigrateDialogValueCallback(dialog))
            }
            else -> dialog.dismiss()
        }
    }
}
