/*
 * Holds the integer code for Sale, the only operation listed.
 */
package net.lordenix.payments.domain.enums

enum class OperationType(val value: Int) {
    Sale(1)
}
