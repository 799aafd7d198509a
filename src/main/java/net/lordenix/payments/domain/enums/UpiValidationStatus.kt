/*
 * Names the codes that ValidateUpiResponseModel.status can carry, by number.
 */
package net.lordenix.payments.domain.enums

enum class UpiValidationStatus(val code: Int) {
    Valid(1),
    Invalid(2),
    NotAbleToVerify(3)
}
