/*
 * Turns sub-process method records into bank models, pairing each method's id and name with a logo
 * URL built from "<id>.png"; an empty input list yields null rather than an empty list.
 */
package util

import net.lordenix.payments.data.model.BankModel
import net.lordenix.payments.data.remote.response.SubProcessResponseModel

class BankMethodMapper {
  companion object {
    fun toBankModels(subProcessMethodList: List<SubProcessResponseModel.SubProcessMethod>): List<BankModel>? {
      val models = mutableListOf<BankModel>()
      subProcessMethodList.forEach { method ->
        val imageAssetUrl = PaymentUtils.getS3ResourceUrl("${method.id}.png")
        models.add(BankModel(internalCode = method.id, bankName = method.subProcessMethodName, bankLogoImageUrl = imageAssetUrl))
      }
      return models.ifEmpty { null }
    }
  }
}
