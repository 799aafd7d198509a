/*
 * Declares WalletSession, a class with no members, constructor arguments or state.
 */
package wallet

class WalletSession
