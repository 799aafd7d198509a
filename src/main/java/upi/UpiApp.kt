/*
 * Data holder for one UPI app: name, package and optional icon.
 */
package upi

import android.graphics.drawable.Drawable

data class UpiApp(
    val appName: String,
    val packageName: String,
    val icon: Drawable? = null
)
