/*
 * Outcomes of verifying a card OTP, each with an id from 1 to 4 that getValue returns. getAll
 * builds a new array in that order.
 */
package net.lordenix.payments.domain.enums;

public enum VerifyCardOtpStatus {
    SUCCESS(1),
    INVALID(2),
    FAILED(3),
    CANCELED(4);

    private final int id;

    private VerifyCardOtpStatus(int id){
        this.id=id;
    }

    public static final VerifyCardOtpStatus[] getAll(){
        return new VerifyCardOtpStatus[]{SUCCESS,INVALID,FAILED,CANCELED};
    }

    public final int getValue(){
        return id;
    }
}
