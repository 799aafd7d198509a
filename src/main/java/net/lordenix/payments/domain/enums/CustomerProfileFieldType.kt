/*
 * Maps each customer profile field kind to its integer code.
 */
package net.lordenix.payments.domain.enums

enum class CustomerProfileFieldType(val code: Int) {
    Text(1),
    Date(2),
    Checkbox(3),
    List(4),
    Numeric(5),
    Email(6),
    Amount(7),
    Percentage(8)
}
