/*
 * Hosts the payment flow and implements ActivityController, giving other code one place to toggle
 * the loader, switch the header look, read the payment request, merchant settings and SDK
 * endpoints, and report outcomes. The request is read from SdkState at creation, while settings
 * and endpoints arrive later through the on...Loaded callbacks and are held in nullable fields
 * until then. Payment outcomes first run clearCacheThen, then notify SdkState listeners and
 * finish.
 */
package net.lordenix.payments.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import app.inject.Injector

import app.ui.binding.ActivityPaymentBinding

import interfaces.ActivityController

import com.squareup.picasso.Picasso

import util.AppLogger
import util.LocaleHelper
import util.PaymentUtils

import java.io.File

import net.lordenix.payments.R
import net.lordenix.payments.data.remote.response.PaymentReceiptResponseModel
import net.lordenix.payments.data.remote.response.SdkEndPointsResponseModel
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.domain.service.PaymentRequest
import net.lordenix.payments.domain.service.PaymentResultData
import net.lordenix.payments.ui.fragment.HomeFragment

import sdkstate.SdkState

import dialogs.AlertDialogBuilder

class PaymentActivity : AppCompatActivity(), ActivityController {

    lateinit var binding: ActivityPaymentBinding
    /**
     * Set only by loadPaymentRequest when SdkState holds a request; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentRequest: PaymentRequest
    /**
     * Null until onSettingsLoaded runs, so getSettings callers must handle null before settings
     * arrive.
     */
    private var merchantSettings: SettingResponseModel? = null
    private var sdkEndPoints: SdkEndPointsResponseModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate, which may recreate fragments that inject themselves.
        Injector.buildComponent(applicationContext)
        super.onCreate(savedInstanceState)
        // Inflate binding
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PaymentUtils.setSecureFlag(window)
        // Listeners and session colors are applied before the request check, so they are in place
        // even when the empty-request alert appears.
        initViews()
        loadPaymentRequest()
        Log.d("PackageName",packageName)
    }


    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            // The base context is wrapped through LocaleHelper with the "en" tag; a null base is
            // passed on unchanged.
            super.attachBaseContext(LocaleHelper.wrapContext(newBase, "en"))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    // Hides the loading indicator
    override fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    // Shows the loading indicator
    override fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    // Returns the current payment request object
    override fun getPaymentRequest(): PaymentRequest {
        return paymentRequest
    }

    /**
     * Hides the toolbar icon, merchant name and logo and tints the back icon white;
     * applyLightTheme reverses each of these.
     */
    override fun applyBrandTheme() {
        binding.headerLayout.setBackgroundColor(Color.parseColor("#235EA2"))
        binding.backButton.setColorFilter(Color.WHITE)
        binding.toolbarIcon.visibility = View.GONE
        binding.merchantName.visibility = View.GONE
        binding.merchantLogo.visibility = View.GONE
    }

    override fun applyLightTheme() {
        binding.headerLayout.setBackgroundColor(Color.WHITE)
        binding.backButton.setColorFilter(Color.BLACK)
        binding.toolbarIcon.visibility = View.VISIBLE
        binding.merchantName.visibility = View.VISIBLE
        binding.merchantLogo.visibility = View.VISIBLE
    }

    // Finishes activity with an event
    override fun finishWithEvent(eventId: String, eventDesc: String) {
        // No cache clearing happens on this path, unlike the payment outcome handlers.
        SdkState.eventListener?.onEvent(eventId,eventDesc)
        finish()
    }

    // Returns stored merchant settings
    override fun getSettings(): SettingResponseModel? {
        return merchantSettings
    }

    // Returns stored SDK endpoints
    override fun getSdkEndPoints(): SdkEndPointsResponseModel? {
        return sdkEndPoints
    }

    // Called when merchant settings are loaded
    override fun onSettingsLoaded(merchantSettingModel: SettingResponseModel) {
        merchantSettings=merchantSettingModel
        loadLogo(merchantSettingModel.merchant.logo)
        setMerchantName(merchantSettingModel.merchant.name)
        // Content stays hidden behind the shimmer until settings arrive; this swaps them.
        binding.shimmerLayout.stopShimmer()       // hide shimmer
        binding.shimmerLayout.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    // Called when SDK endpoints are loaded
    override fun onSdkEndPointsLoaded(sdkEndPointsResponseModel: SdkEndPointsResponseModel) {
         sdkEndPoints=sdkEndPointsResponseModel
    }

    // Handles successful payment receipt
    override fun onPaymentReceipt(paymentReceipt: PaymentReceiptResponseModel) {
        // Listeners run only after the cache and WebView data directories have been deleted.
        clearCacheThen {
            // Each registered listener is notified; the plain one gets only order id, status and
            // transaction id.
            SdkState.paymentResultListener?.onSuccess(
                getPaymentRequest().orderId,
                paymentReceipt.transactionStatus,
                paymentReceipt.transactionId
            )
            // The data listener gets the full receipt with tender amounts; a null reasonMessage is
            // sent as an empty string.
            SdkState.paymentResultWithDataListener?.onSuccess(
                PaymentResultData(
                    orderId = getPaymentRequest().orderId,
                    transactionStatus = paymentReceipt.transactionStatus,
                    transactionId = paymentReceipt.transactionId,
                    transactionDate = paymentReceipt.transactionDate,
                    referenceNo = paymentReceipt.referenceNo,
                    processMethod = paymentReceipt.processMethod,
                    message = paymentReceipt.reasonMessage ?: "",
                    amount = paymentReceipt.tenderInfo.amount,
                    convenienceFee = paymentReceipt.tenderInfo.commission,
                    taxAmount = paymentReceipt.tenderInfo.taxAmount,
                    discountAmount = paymentReceipt.tenderInfo.discountAmount,
                    captureAmount = paymentReceipt.tenderInfo.captureAmount
                )
            )
            finish()
        }


    }

    // Handles payment failure
    override fun onPaymentFailure(message: String) {
        clearCacheThen {
            SdkState.paymentResultListener?.onFailure(message)
            SdkState.paymentResultWithDataListener?.onFailure(message)
            finish()
        }
    }

    // Cleanup when activity is destroyed
    override fun onDestroy() {
        // Cleanup also runs here for other exit paths; super.onDestroy still runs because
        // clearCacheThen catches deletion errors.
        clearCacheThen { super.onDestroy() }
    }


     fun initViews() {
        setupListeners()
        applyTheme()
    }

     /**
      * Picasso shows a shimmer drawable until the image loads; a null url leaves the placeholder
      * shown.
      */
     fun loadLogo(url: String?) {
        Picasso.get()
            .load(url)
            .placeholder(PaymentUtils.createShimmerDrawable())
            .into(binding.merchantLogo)
    }

     fun setMerchantName(merchantName: String) {
        binding.merchantName.text = merchantName
    }

     fun setupListeners() {
        binding.backButton.setOnClickListener {
            navigateBack()
        }
    }

     fun applyTheme() {
        val theme = SdkState.paymentSession
        // With no session nothing changes and layout defaults remain.
        theme?.apply {

            binding.loader.setBackgroundColor(backgroundColor)

            // Set icon tints
            binding.backButton.setColorFilter(accentColor())


            // Set text colors
            binding.merchantName.setTextColor(accentColor())
        }
    }

     fun navigateBack() {

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment
        val currentFrg = navHostFragment.childFragmentManager.primaryNavigationFragment

        // Only on HomeFragment does back end the flow with an event and finish; on other screens
        // this method does nothing.
        if (currentFrg is HomeFragment) {
            SdkState.eventListener?.onEvent("APE0001",
                "User navigated back.")
            finish()
            return
        }

    }

     fun loadPaymentRequest() {
        val req = SdkState.paymentRequest

        // A missing request gets a non-cancelable alert instead of a crash; paymentRequest stays
        // unset and the activity finishes only when OK is pressed.
        if (req != null) {
            paymentRequest = req
        } else {
            // Show alert instead of crashing
            val alert = AlertDialogBuilder(this)
            alert.setMessage(getString(R.string.str_ap_service_request_should_not_empty))
            alert.setCancelable(false)

            alert.setPositiveButton(getString(R.string.str_ap_ok)) { dialog ->
                dialog.dismiss()
                SdkState.eventListener?.onEvent("APE0002",
                    "Request was empty.")
                finish() // close activity after alert
            }

            alert.show()

        }
    }

     /**
      * Deletes the cache directory and the app_webview folder under the app data directory, then
      * runs onCompletion; a deletion exception is printed and skipped, so it never stops the
      * callback.
      */
     fun clearCacheThen(onCompletion: () -> Unit = {}) {
        try {
            // Internal cache dir
            cacheDir.deleteRecursively()



            // WebView data dir
            var dataDir: String
            // API 33 and above use the PackageInfoFlags overload; older releases use the int-flags
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                dataDir = this.packageManager.getPackageInfo(
                    this.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).applicationInfo.dataDir
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                dataDir = this.packageManager.getPackageInfo(this.packageName, 0).applicationInfo.dataDir
            } else {
                dataDir = ""
            }
            // For example, a data dir of /data/user/0/app gives /data/user/0/app/app_webview/.
            val appWebview = File(dataDir + "/app_webview/")
            deleteFileTree(appWebview)


        } catch (e: Exception) {
            e.printStackTrace()
        }

    // Call the completion function
    onCompletion()



    }

     /**
      * Depth first: each subdirectory is cleared by recursion and each file deleted before the
      * directory itself; if listing fails, false is returned and path is kept.
      */
     fun deleteFileTree(path: File): Boolean {
        if (path.exists()) {
            val files: Array<File> = path.listFiles() ?: return false
            for (file in files) {
                if (file.isDirectory) {
                    deleteFileTree(file)
                } else if (file.delete()) {
                    AppLogger.log("Deleted ","successfully")
                }
            }
        }
        // False when path did not exist or still holds entries that failed to delete; results of
        // nested calls are ignored.
        return path.delete()
    }


}
