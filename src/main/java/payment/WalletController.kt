package payment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.ui.binding.WalletBottomSheet
import app.ui.binding.WalletCardBinding
import util.WalletModelMapper
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.TenderInfo
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.service.PaymentRequest

/**
 * The wallets section: its button opens the wallet list; Pay sends the wallet's code.
 */
class WalletController(
    owner: Fragment,
    binding: WalletCardBinding,
    paymentRequest: PaymentRequest,
    merchantSetting: SettingResponseModel,
    enabledWalletList: List<SubProcessResponseModel.SubProcessMethod>,
    onConfirmed: (Double, PaymentRequestModel) -> Unit,
    onExpanded: () -> Unit,
) : MethodSection(owner, paymentRequest, merchantSetting, ProcessMethod.Wallets, ChannelType.Wallets, onConfirmed, onExpanded) {

    init {
        val sheet = WalletBottomSheet.inflate(LayoutInflater.from(owner.requireContext()))
        setup(
            WalletModelMapper.toWalletModels(enabledWalletList).orEmpty().map { Option(it.walletInternalCode, it.walletName, it.walletLogoImageUrl) },
            binding.root, binding.btnWallet, sheet.root, sheet.textInputSearch, sheet.recyclerView, sheet.layoutNoRecord, sheet.imgClose
        )
    }

    override fun tenderInfo(amount: String, code: String) = TenderInfo(amount = amount, walletCode = code)
}
