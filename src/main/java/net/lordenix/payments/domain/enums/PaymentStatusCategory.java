/*
 * Three outcome categories for a payment. getAll returns them in a new array on each call.
 */
package net.lordenix.payments.domain.enums;

public enum PaymentStatusCategory {
    INITIAL,
    SUCCESS,
    FAILURE;

    public static final PaymentStatusCategory[] getAll() {
        return new PaymentStatusCategory[]{INITIAL,SUCCESS,FAILURE};
    }
}
