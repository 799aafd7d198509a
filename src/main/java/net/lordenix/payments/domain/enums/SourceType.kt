/*
 * Holds one source type, None, whose integer code is 0.
 */
package net.lordenix.payments.domain.enums

enum class SourceType(val value: Int) {
    None(0)
}
