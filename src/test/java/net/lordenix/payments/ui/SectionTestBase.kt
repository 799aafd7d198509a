package net.lordenix.payments.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.lordenix.payments.R
import net.lordenix.payments.ui.fragment.WaitingFragmentArgs
import org.junit.Assert.assertEquals

/**
 * Drives the payment sections of the home screen and reads what they hand to the waiting screen.
 */
abstract class SectionTestBase : WaitingTestBase() {

    protected fun <T : View> inSheet(id: Int): T = dialog()!!.findViewById(id)

    protected fun tap(view: View, until: () -> Boolean = { true }) {
        view.performClick()
        idleUntil(done = until)
    }

    protected fun type(id: Int, text: String) {
        inSheet<EditText>(id).setText(text)
        idleUntil { true }
    }

    protected fun text(view: View) = (view as TextView).text.toString()

    /** A view of the row at [position] of [list]; the row itself when [id] is 0. */
    protected fun <T : View> row(list: RecyclerView, position: Int, id: Int = 0): T =
        list.findViewHolderForAdapterPosition(position)!!.itemView.let { if (id == 0) it as T else it.findViewById(id) }

    /** The waiting screen's arguments, read before it encrypts the tender. */
    protected fun waitingArgs(): WaitingFragmentArgs {
        assertEquals(R.id.waitingFragment, navHost.navController.currentDestination?.id)
        return WaitingFragmentArgs.fromBundle(navHost.navController.currentBackStackEntry!!.arguments!!)
    }

    protected fun tender(args: WaitingFragmentArgs): JsonObject =
        JsonParser.parseString(args.paymentRequestModel!!.encryptedTenderInfo).asJsonObject

    protected fun onHome() = navHost.navController.currentDestination?.id == R.id.homeFragment
}
