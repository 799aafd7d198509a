package payment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.ui.binding.NetBankingBottomSheetBinding
import app.ui.binding.NetBankingCardBinding
import util.BankMethodMapper
import net.lordenix.payments.data.remote.request.PaymentRequestModel
import net.lordenix.payments.data.remote.request.TenderInfo
import net.lordenix.payments.data.remote.response.SettingResponseModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel
import net.lordenix.payments.domain.enums.ChannelType
import net.lordenix.payments.domain.enums.ProcessMethod
import net.lordenix.payments.domain.service.PaymentRequest

/**
 * The net banking section: its button opens the bank list; Pay sends the bank's code.
 */
class NetBankingController(
    owner: Fragment,
    binding: NetBankingCardBinding,
    paymentRequest: PaymentRequest,
    merchantSetting: SettingResponseModel,
    enabledBanksList: List<SubProcessResponseModel.SubProcessMethod>,
    onConfirmed: (Double, PaymentRequestModel) -> Unit,
    onExpanded: () -> Unit,
) : MethodSection(owner, paymentRequest, merchantSetting, ProcessMethod.NetBanking, ChannelType.NB, onConfirmed, onExpanded) {

    init {
        val sheet = NetBankingBottomSheetBinding.inflate(LayoutInflater.from(owner.requireContext()))
        setup(
            BankMethodMapper.toBankModels(enabledBanksList).orEmpty().map { Option(it.internalCode, it.bankName, it.bankLogoImageUrl) },
            binding.root, binding.btnNetBanking, sheet.root, sheet.searchInput, sheet.recyclerView, sheet.noRecordLayout, sheet.closeImage
        )
    }

    override fun tenderInfo(amount: String, code: String) = TenderInfo(amount = amount, bankCode = code)
}
