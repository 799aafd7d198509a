/*
 * Lists payment channel kinds, each tied to a fixed integer code that getValue returns.
 */
package net.lordenix.payments.domain.enums;

public enum ChannelType {
    NotDefined(1),
    ACH(2),
    CreditCard(3),
    DebitCard(4),
    RTP(5),
    UPI(6),
    NB(7),
    Wallets(8),
    PayNow(9),
    /**
     * Codes jump from 9 to 14, so a code is not the ordinal plus one. CreditCardEmi has ordinal 9
     * but value 14.
     */
    CreditCardEmi(14),
    DebitCardEmi(15),
    StaticQr(16),
    DynamicQr(17),
    UpiIntent(18);

    private final int value;

    private ChannelType(int value) {
        this.value = value;
    }

    public static final ChannelType[] getAll() {
        return new ChannelType[]{NotDefined, ACH, CreditCard, DebitCard, RTP, UPI, NB, Wallets, PayNow, CreditCardEmi, DebitCardEmi, StaticQr, DynamicQr, UpiIntent};
    }

    public final int getValue() {
        return value;
    }
}
