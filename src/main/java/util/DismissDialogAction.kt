/*
 * A reusable dialog action that dismisses whichever dialog builder invokes it.
 */
package util

import dialogs.AlertDialogBuilder

object DismissDialogAction : (AlertDialogBuilder) -> Unit {
  override fun invoke(dialog: AlertDialogBuilder) {
    dialog.dismiss()
  }
}
