/*
 * Holds one transaction origin, WebForm, whose integer code is 1.
 */
package net.lordenix.payments.domain.enums

enum class TransactionOrigin(val value: Int) {
    WebForm(1)
}
