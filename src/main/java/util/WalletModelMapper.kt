/*
 * Converts sub-process methods into wallet models, translating each method id to a wallet code
 * that also names its logo file; an empty input list returns null.
 */
package util

import net.lordenix.payments.data.model.WalletModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel

class WalletModelMapper {
  companion object {
    fun toWalletModels(subProcessMethodList: List<SubProcessResponseModel.SubProcessMethod>): List<WalletModel>? {
      val models = mutableListOf<WalletModel>()
      subProcessMethodList.forEach { method ->
        val walletCode = getWalletCode(method.id)
        val drawableName = walletCode + ".png"
        val imageAssetUrl = PaymentUtils.getS3ResourceUrl(drawableName)
        models.add(WalletModel(walletInternalCode = walletCode, walletName = method.subProcessMethodName, walletLogoImageUrl = imageAssetUrl))
      }
      return models.ifEmpty { null }
    }

    /**
     * The table is rebuilt on every call. A null or unlisted id gives an empty code, and the
     * model's logo file is then named just ".png".
     */
    private fun getWalletCode(id: String?): String {
      val WALLET_CODE_MAPPER = hashMapOf(
        "13" to "WL007",
        "14" to "WL008",
        "15" to "WL003",
        "16" to "WL009",
        "17" to "WL006",
        "18" to "WL004",
        "19" to "WL005",
        "20" to "WL002",
      )
      return WALLET_CODE_MAPPER[id] ?: ""
    }
  }
}
