/*
 * Drives the net-banking and wallet sheets: searching the bank list, reading a row's fee and
 * paying. Each test then checks the arguments handed to the waiting screen, including method,
 * gross amount, channel type and the bank or wallet code in the tender.
 */
package net.lordenix.payments.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.lordenix.payments.R
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import sdkstate.SdkState

class BankWalletSectionsTest : SectionTestBase() {

    /** Picks the row at [position] of the open list, waits for its fee and pays. */
    private fun payRow(position: Int, fee: String) {
        val list = inSheet<RecyclerView>(R.id.recyclerView)
        // Tapping a row opens its fee line; the fee text is read only once that view is shown.
        tap(row(list, position)) { row<View>(list, position, R.id.tvBankConvenienceFee).isShown }
        assertEquals("Includes a convenience fee of $fee", text(row(list, position, R.id.tvBankConvenienceFee)))
        tap(row(list, position, R.id.buttonBankPay))
    }

    @Test
    fun `the bank list searches, and Pay sends the chosen bank`() {
        launch()
        tap(activity.findViewById(R.id.btnNetBanking))
        val list = inSheet<RecyclerView>(R.id.recyclerView)
        // Four banks; the search narrows them, and an empty query brings all four back.
        assertEquals(4, list.adapter!!.itemCount)
        type(R.id.textInputSearch, "hdfc")
        assertEquals(listOf("HDFC Bank"), (0 until list.adapter!!.itemCount).map { text(row(list, it, R.id.textViewBankName)) })
        type(R.id.textInputSearch, "zzz")
        // A query matching nothing shows the no-record layout.
        assertTrue(inSheet<View>(R.id.layoutNoRecord).isShown)
        type(R.id.textInputSearch, "")
        assertEquals(4, list.adapter!!.itemCount)

        payRow(1, "₹10.00")
        val args = waitingArgs()
        assertEquals(ProcessMethod.NetBanking, args.method)
        // Demo amount 1250.5 plus the ₹10.00 fee of row 1 gives 1260.5.
        assertEquals(1260.5, args.grossAmount.toDouble(), 0.001)
        assertEquals(ChannelType.NB.value, args.paymentRequestModel!!.channelType)
        assertEquals("202", tender(args)["bankCode"].asString)
        // After paying, the token holds the chosen bank code.
        assertEquals("202", SdkState.token)
    }

    @Test
    fun `Pay in the wallet list sends the chosen wallet`() {
        launch()
        tap(activity.findViewById(R.id.btnWallet))
        // Wallet row 0 carries a ₹20.76 fee.
        payRow(0, "₹20.76")
        val args = waitingArgs()
        assertEquals(ProcessMethod.Wallets, args.method)
        // The tender carries the wallet's code rather than a bank code.
        assertEquals("WL003", tender(args)["walletCode"].asString)
    }
}
