/*
 * Shows a customer's saved payment accounts, UPI IDs and cards, as two lists in a bottom section
 * and turns a choice into a payment submission. The constructor splits the accounts by type and
 * builds one adapter per non-empty group. Selecting a row clears the other group's selection, asks
 * the view model for a convenience fee and writes the fee and total back into that adapter.
 * Confirming a row builds a PaymentRequestModel and passes it to onSubmit. Adding a new account
 * opens a UPI or card sheet whose result goes through the same onSubmit callback, tagged with the
 * matching ProcessMethod.
 */
package sheet

import app.inject.Injector
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import util.setHeightToContent
import javax.inject.Inject
import app.ui.binding.SavedOptionsBinding
import adapter.CardAccountAdapter
import adapter.UpiAccountAdapter
import net.lordenix.payments.R
import net.lordenix.payments.data.remote.request.ConvenienceFeeRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.PaymentRequestModel.BillingContact
import net.lordenix.payments.data.remote.request.PaymentRequestModel.BillingContact.BillingName
import net.lordenix.payments.data.remote.request.TenderInfo
import net.lordenix.payments.data.remote.response.CustomerADResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.enums.OperationType
import net.lordenix.payments.domain.enums.PriorityUpiIntentApps
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.enums.SourceType
import net.lordenix.payments.domain.enums.TransactionOrigin
import net.lordenix.payments.domain.enums.UserType
import net.lordenix.payments.domain.service.PaymentRequest
import util.PaymentUtils
import sdkstate.SdkState
import upi.UpiApp
import dialogs.LoadingDialog
import viewmodel.HomeFragmentVM
import network.NetworkResult

/**
 * Construction shows the section straight away, so host must already be attached to a context:
 * both the loader initializer and showAccounts call requireContext, which throws
 * IllegalStateException otherwise.
 */
class SavedPaymentOptions(
    val host: Fragment,
    val binding: SavedOptionsBinding,
    val paymentRequest: PaymentRequest,
    private val merchantSetting: SettingResponseModel,
    private val sdkConfigNonNull: SdkEndPointsResponseModel,
    private val customerAccounts: List<CustomerADResponseModel.CustomerAccount>,
    private val showHeader: Boolean,
    private val onSubmit: (amount: Double, body: PaymentRequestModel, method: ProcessMethod) -> Unit,
    private val onItemSelection: () -> Unit,
    private val onUpiIntentAppSelection: (UpiApp) -> Unit,
    private val onShowOtherAppSelection: () -> Unit,
) {
    /**
     * Filled by the injector in init; both fee lookups go through it, and nothing else here uses
     * it.
     */
    @Inject
    lateinit var viewModel: HomeFragmentVM

    /**
     * Only assigned when at least one UPI account exists, so every other use goes through
     * refreshUpiAccounts' isInitialized check or runs inside the adapter's own callbacks.
     */
    private lateinit var upiAdapter: UpiAccountAdapter
    /**
     * Only assigned when at least one card account exists; refreshCards checks isInitialized
     * before touching it.
     */
    private lateinit var cardAdapter: CardAccountAdapter
    /**
     * Cannot be dismissed by the user, so it stays up until the card adapter's onShown stops it.
     */
    private val loader: LoadingDialog = LoadingDialog(host.requireContext()).apply {
        setDismissible(false)
    }

    /**
     * Holds the most recent card sheet; each add-new card action replaces it.
     */
    private var cardNotPresentHandler: CardPaymentSheet? = null

    init {
        // Injection runs first so viewModel is set before any adapter callback can request a fee.
        Injector.getComponent().inject(this)

        showAccounts()
    }

    /**
     * With an empty account list nothing is made visible and no listeners are attached.
     */
    private fun showAccounts() {
        if (customerAccounts.isNotEmpty()) {
            binding.rootLayout.visibility = View.VISIBLE

            setClickListeners()

            // partition keeps order inside each group: first holds the accounts flagged isUPIId,
            // second holds all the rest, which are treated as cards.
            val parts = customerAccounts.partition { it.isUPIId }

            // Cards are set up before UPI accounts, but each group shows only if it has entries.
            showCardAccounts(parts.second)
            showUpiAccounts(parts.first)
        }
    }

    /**
     * The three fixed app rows and the "other apps" link only forward to the host's callbacks; no
     * payment body is built here.
     */
    private fun setClickListeners() {
        val binding = binding.savedOptionsUpi

        // Each tap builds a fresh UpiApp from the enum entry's appName and packageName.
        binding.layoutUpiIntentPhonePe.setOnClickListener {
            with(PriorityUpiIntentApps.PhonePe) {
                onUpiIntentAppSelection(
                    UpiApp(
                        appName = appName,
                        packageName = packageName
                    )
                )
            }
        }

        binding.layoutUpiIntentGPay.setOnClickListener {
            with(PriorityUpiIntentApps.GooglePAY) {
                onUpiIntentAppSelection(
                    UpiApp(
                        appName = appName,
                        packageName = packageName
                    )
                )
            }
        }

        binding.layoutUpiIntentPayTm.setOnClickListener {
            with(PriorityUpiIntentApps.PayTm) {
                onUpiIntentAppSelection(
                    UpiApp(
                        appName = appName,
                        packageName = packageName
                    )
                )
            }
        }

        // The choice of app is left entirely to the caller.
        binding.textOtherUpiApps.setOnClickListener {
            onShowOtherAppSelection()
        }
    }

    /**
     * Unlike the card flow, selecting a UPI row starts no loader, so the fee lookup runs with
     * nothing blocking the screen.
     */
    private fun showUpiAccounts(accounts: List<CustomerADResponseModel.CustomerAccount>) {
        if (accounts.isNotEmpty()) {
            // On selection the card selection is cleared first, so at most one row across both
            // lists is selected.
            upiAdapter = UpiAccountAdapter(
                accounts = accounts,
                onSelect = {
                    refreshCards()

                    onItemSelection()

                    fetchUpiConvenienceFee { fee, isError ->
                        if (isError) {
                            // A failed lookup falls back to the base amount with no fee line,
                            // through showPayAmount rather than showConvenienceFee.
                            val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                .format(
                                    PaymentUtils.formatAmount(
                                        amount = paymentRequest.amount,
                                        merchantSetting = merchantSetting
                                    )
                                )

                            upiAdapter.showPayAmount(
                                payMessage,
                                paymentRequest.amount
                            )
                        } else {
                            // A zero or negative fee follows the no-fee branch below, so only a
                            // positive fee adds to the total.
                            if (fee > 0) {
                                // For example, amount 100.0 and fee 2.5 give totalAmount 102.5;
                                // the fee line formats 2.5 and the pay line formats 102.5.
                                val totalAmount = paymentRequest.amount + fee

                                val cfMessage =
                                    host.requireContext().getString(R.string.str_format_ap_convenience_fee_of_)
                                        .format(
                                            PaymentUtils.formatAmount(
                                                amount = fee,
                                                merchantSetting = merchantSetting
                                            )
                                        )

                                val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                    .format(
                                        PaymentUtils.formatAmount(
                                            amount = totalAmount,
                                            merchantSetting = merchantSetting
                                        )
                                    )

                                upiAdapter.showConvenienceFee(
                                    cfMessage,
                                    payMessage,
                                    totalAmount
                                )
                            } else {
                                // With fee 0.0 the total stays 100.0, and the fee message passed
                                // below is empty.
                                val totalAmount = paymentRequest.amount

                                val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                    .format(
                                        PaymentUtils.formatAmount(
                                            amount = totalAmount,
                                            merchantSetting = merchantSetting
                                        )
                                    )

                                upiAdapter.showConvenienceFee(
                                    "",
                                    payMessage,
                                    totalAmount
                                )
                            }
                        }
                    }

                },
                onClick = { account, amount ->
                    startUpiPayment(account, amount)
                },
                onAddNew = {
                    onItemSelection()
                    refreshCards()
                    startUpiFlow()
                }
            )

            with(binding.savedOptionsUpi) {
                // The row of UPI app shortcuts appears only when showHeader is true; otherwise it
                // keeps its layout default.
                if (showHeader) {
                    layoutUpiIntent.visibility = View.VISIBLE
                }

                rootLayout.visibility = View.VISIBLE
                // The list gets a plain vertical layout manager; its height is set by the
                // listeners below rather than by scrolling.
                recyclerSavedUpi.layoutManager = LinearLayoutManager(host.requireContext())
                recyclerSavedUpi.adapter = upiAdapter
                // Rows are measured at the width the list is shown at: each time it is laid out at
                // a new width (first when the home content shows) and each time its rows change.
                recyclerSavedUpi.addOnLayoutChangeListener { list, left, _, right, _, oldLeft, _, oldRight, _ ->
                    if (right - left != oldRight - oldLeft) list.post { recyclerSavedUpi.setHeightToContent() }
                }
                // onChanged is the only data-change callback overridden, so ranged item
                // notifications do not resize the list.
                upiAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        recyclerSavedUpi.post { recyclerSavedUpi.setHeightToContent() }
                    }
                })
            }
        }
    }

    /**
     * The card group mirrors the UPI group but adds the loader and passes the typed CVV through to
     * the payment.
     */
    private fun showCardAccounts(accounts: List<CustomerADResponseModel.CustomerAccount>) {
        if (accounts.isNotEmpty()) {
            // Picking a card clears the UPI selection, then starts the loader. The card adapter's
            // onShown is the only place here that stops the loader.
            cardAdapter = CardAccountAdapter(
                accounts = accounts,
                onSelect = { account ->
                    refreshUpiAccounts()

                    onItemSelection()

                    loader.start(account.cardType)

                    fetchCardConvenienceFee(account) { fee, isError ->
                        if (isError) {
                            // On error the card row shows the undiscounted request amount, just as
                            // the UPI branch does.
                            val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                .format(
                                    PaymentUtils.formatAmount(
                                        amount = paymentRequest.amount,
                                        merchantSetting = merchantSetting
                                    )
                                )

                            cardAdapter.showPayAmount(
                                payMessage,
                                paymentRequest.amount
                            )
                        } else {
                            if (fee > 0) {
                                // The total passed to the adapter is the same value it later hands
                                // back to onClick as amount.
                                val totalAmount = paymentRequest.amount + fee

                                val cfMessage =
                                    host.requireContext().getString(R.string.str_format_ap_convenience_fee_of_)
                                        .format(
                                            PaymentUtils.formatAmount(
                                                amount = fee,
                                                merchantSetting = merchantSetting
                                            )
                                        )

                                val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                    .format(
                                        PaymentUtils.formatAmount(
                                            amount = totalAmount,
                                            merchantSetting = merchantSetting
                                        )
                                    )

                                cardAdapter.showConvenienceFee(
                                    cfMessage,
                                    payMessage,
                                    totalAmount
                                )
                            } else {
                                // No fee means the pay line shows the request amount unchanged.
                                val totalAmount = paymentRequest.amount

                                val payMessage = host.requireContext().getString(R.string.str_format_ap_pay_)
                                    .format(
                                        PaymentUtils.formatAmount(
                                            amount = totalAmount,
                                            merchantSetting = merchantSetting
                                        )
                                    )

                                cardAdapter.showConvenienceFee(
                                    "",
                                    payMessage,
                                    totalAmount
                                )
                            }
                        }
                    }
                },
                onShown = {
                    loader.stop()
                },
                onClick = { accountItem, cvv, amount ->
                    startCardPayment(cvv, accountItem, amount)
                },
                onAddNew = {
                    onItemSelection()
                    refreshUpiAccounts()
                    startCardFlow()
                }
            )

            // Cards get no header toggle and no size listeners; only visibility, layout manager
            // and adapter are set.
            with(binding.savedOptionsCard) {
                rootLayout.visibility = View.VISIBLE

                savedCardList.layoutManager = LinearLayoutManager(host.requireContext())
                savedCardList.adapter = cardAdapter
            }
        }
    }

    /**
     * Safe to call when no card accounts exist, because the adapter check skips it.
     */
    private fun refreshCards() {
        if (::cardAdapter.isInitialized) {
            cardAdapter.clearSelection()
        }
    }

    private fun refreshUpiAccounts() {
        if (::upiAdapter.isInitialized) {
            upiAdapter.clearSelection()
        }
    }

    /**
     * Lets the host clear both lists' selections together, for example after it selects something
     * outside this section.
     */
    fun refreshAll() {
        refreshCards()
        refreshUpiAccounts()
    }

    /**
     * A new sheet is created on every call and no reference is kept; its result is tagged as UPI
     * before going to onSubmit.
     */
    private fun startUpiFlow() {
        UpiPaymentSheet(
            host = host,
            paymentRequest = paymentRequest,
            merchantSetting = merchantSetting,
            onSubmit = { amount, body ->
                onSubmit(amount, body, ProcessMethod.UPI)
            }
        ).showSheet()
    }

    /**
     * Reports through onCompletion as (fee, false) on a success with data and as (0.0, true) for
     * every other result, including Loading.
     */
    private fun fetchUpiConvenienceFee(
        onCompletion: (fee: Double, isError: Boolean) -> Unit,
    ) {
        // The view model's state is cleared before each lookup starts.
        viewModel.clearState()

        // defaultCurrencyInfo[0] requires at least one currency entry; an empty list throws
        // IndexOutOfBoundsException. The request carries only the amount.
        viewModel.getConvenienceFee(
            url = PaymentUtils.getConvenienceFeeUrl(
                merchantId = merchantSetting.merchant.merchantId
            ),
            processMethod = ProcessMethod.UPI.value.toString(),
            nodeCurrencyFormat = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat,
            requestModel = ConvenienceFeeRequestModel(
                amount = paymentRequest.amount
            )
        ).observe(host.viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.ErrorResult, is NetworkResult.Failure, is NetworkResult.Loading -> {
                    // Every non-success state, Loading included, reaches the caller as an error
                    // with a zero fee.
                    onCompletion(0.0, true)
                }

                is NetworkResult.NetworkResultSuccess -> {
                    // A success with no body is treated as an error, so callers never see a fee
                    // from a missing response.
                    if (response.data != null) {
                        onCompletion(response.data.convenienceFee, false)
                    } else {
                        onCompletion(0.0, true)
                    }
                }
            }
        }
    }

    /**
     * Same result rules as the UPI lookup, but the request also names the card's brand, channel
     * type and category.
     */
    private fun fetchCardConvenienceFee(
        account: CustomerADResponseModel.CustomerAccount,
        onCompletion: (fee: Double, isError: Boolean) -> Unit,
    ) {
        viewModel.clearState()

        // channelType is sent twice: inside the request model and again as a string argument.
        viewModel.getConvenienceFee(
            url = PaymentUtils.getConvenienceFeeUrl(
                merchantId = merchantSetting.merchant.merchantId
            ),
            processMethod = ProcessMethod.CardNotPresent.value.toString(),
            nodeCurrencyFormat = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat,
            requestModel = ConvenienceFeeRequestModel(
                amount = paymentRequest.amount,
                brand = account.cardType,
                channelType = account.channelType,
                category = account.cardCategory
            ),
            channelType = account.channelType.toString()
        ).observe(host.viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.ErrorResult, is NetworkResult.Failure, is NetworkResult.Loading -> {
                    // Loading is folded into the error case here too, so the card row shows the
                    // plain amount until a later success arrives.
                    onCompletion(0.0, true)
                }

                is NetworkResult.NetworkResultSuccess -> {
                    if (response.data != null) {
                        onCompletion(response.data.convenienceFee, false)
                    } else {
                        onCompletion(0.0, true)
                    }
                }
            }
        }
    }

    /**
     * amount is the total the adapter reports, which may include a fee, while the tender below
     * carries paymentRequest.amount.
     */
    private fun startUpiPayment(
        account: CustomerADResponseModel.CustomerAccount,
        amount: Double,
    ) {
        // The billing contact comes from the payment request; a missing country record gives an
        // empty country code.
        val metaDataModel = BillingContact(
            BillingName(
                title = paymentRequest.title,
                firstName = paymentRequest.firstName,
                middleName = paymentRequest.middleName,
                lastName = paymentRequest.lastName
            ),
            phone = paymentRequest.phone,
            email = paymentRequest.email,
            countryCode = merchantSetting.countryStaticData?.countryCode ?: ""
        )

        // A null upiId becomes an empty string in the tender.
        val tenderDetail = TenderInfo(
            amount = paymentRequest.amount.toString(),
            upiId = account.upiId ?: ""
        )

        // The tender is stored as its Gson JSON string; the UPI body carries customerId but no
        // customerAccountId.
        val body = PaymentRequestModel(
            merchantId = merchantSetting.merchant.merchantId,
            userType = UserType.Merchant.value,
            operationType = OperationType.Sale.value,
            origin = TransactionOrigin.WebForm.value,
            processId = ProcessMethod.UPI.value,
            sourceType = SourceType.None.value,
            metaDataDetailInfo = metaDataModel,
            encryptedTenderInfo = Gson().toJson(tenderDetail),
            transactionId = paymentRequest.orderId,
            userAuthorization = merchantSetting.merchant.token,
            refNumber = paymentRequest.referenceNumber,
            customerId = account.customerId,
            currency = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat
        )

        // The token is set before onSubmit, so any code that onSubmit reaches already sees it.
        SdkState.setToken(account.upiId ?: "")

        // The amount passed here may differ from body's tender amount when a fee applied.
        onSubmit(amount, body, ProcessMethod.UPI)
    }

    /**
     * Builds the same kind of body as the UPI path, but with the card process method, the account
     * token and the CVV.
     */
    private fun startCardPayment(
        cvv: String,
        account: CustomerADResponseModel.CustomerAccount,
        amount: Double,
    ) {
        val metaDataModel = BillingContact(
            BillingName(
                title = paymentRequest.title,
                firstName = paymentRequest.firstName,
                middleName = paymentRequest.middleName,
                lastName = paymentRequest.lastName
            ),
            phone = paymentRequest.phone,
            email = paymentRequest.email,
            countryCode = merchantSetting.countryStaticData?.countryCode ?: ""
        )

        // The CVV goes straight from the adapter into the tender, and the tender amount stays the
        // base request amount.
        val tenderDetail = TenderInfo(
            cvv = cvv,
            amount = paymentRequest.amount.toString(),
            accountToken = account.accountToken
        )

        // Unlike the UPI body, this one also sets customerAccountId from the account's id.
        val body = PaymentRequestModel(
            merchantId = merchantSetting.merchant.merchantId,
            userType = UserType.Merchant.value,
            operationType = OperationType.Sale.value,
            origin = TransactionOrigin.WebForm.value,
            processId = ProcessMethod.CardNotPresent.value,
            sourceType = SourceType.None.value,
            metaDataDetailInfo = metaDataModel,
            encryptedTenderInfo = Gson().toJson(tenderDetail),
            transactionId = paymentRequest.orderId,
            userAuthorization = merchantSetting.merchant.token,
            refNumber = paymentRequest.referenceNumber,
            customerId = account.customerId,
            customerAccountId = account.id,
            currency = merchantSetting.defaultCurrencyInfo[0].nodeCurrencyFormat
        )

        // For cards the token is the card type, where the UPI path uses the UPI ID.
        SdkState.setToken(account.cardType)

        // The adapter's amount, which may include the fee, goes to the host together with the card
        // process method.
        onSubmit(amount, body, ProcessMethod.CardNotPresent)
    }

    /**
     * Opens a sheet for entering a new card; it needs the SDK endpoint config, which the UPI sheet
     * does not take.
     */
    private fun startCardFlow() {
        cardNotPresentHandler = CardPaymentSheet(
            host = host,
            paymentRequest = paymentRequest,
            merchantSetting = merchantSetting,
            sdkConfig = sdkConfigNonNull,
            onSubmit = { total, body ->
                onSubmit(total, body, ProcessMethod.CardNotPresent)
            }
        )

        // Called through the field just assigned, so the sheet shown is always the newest one.
        cardNotPresentHandler?.showSheet()
    }

}
