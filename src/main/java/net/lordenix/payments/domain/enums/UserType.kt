/*
 * Holds one user type, Merchant, whose integer code is 1.
 */
package net.lordenix.payments.domain.enums

enum class UserType(val value: Int) {
    Merchant(1)
}
