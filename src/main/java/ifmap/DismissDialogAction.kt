package ifmap

/**
 * A stateless singleton, so one instance serves every dialog's OK button.
 */
object DismissDialogAction : (AppAlertDialog.AlertDialogBuilder) -> Unit {
  override fun invoke(dialog: AppAlertDialog.AlertDialogBuilder) {
    dialog.dismiss()
  }
}
