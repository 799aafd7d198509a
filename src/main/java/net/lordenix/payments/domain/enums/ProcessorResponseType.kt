/*
 * Maps integer codes to SDK processor response formats; fromValue returns the matching constant,
 * or null for an unknown code.
 */
package net.lordenix.payments.domain.enums

/**
 * Response types for SDK processor action results
 */
enum class ProcessorResponseType(val value: Int) {
    PLAIN_TEXT(0),
    JSON(1),
    XML(2),
    HTML(3),
    REDIRECT_URL(4),
    HTML_RELOAD(5);

    companion object {
        fun fromValue(value: Int): ProcessorResponseType? {
            return values().find { it.value == value }
        }
    }
}
