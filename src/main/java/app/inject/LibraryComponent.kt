/*
 * A singleton-scoped Dagger component built from AppModule. Each of the six listed classes must
 * pass itself to inject to receive its @Inject members.
 */
package app.inject

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface LibraryComponent {
    fun inject(fragment: net.lordenix.payments.ui.fragment.HomeFragment)
    fun inject(fragment: net.lordenix.payments.ui.fragment.WaitingFragment)
    fun inject(upiSheet: sheet.UpiPaymentSheet)
    fun inject(options: sheet.SavedPaymentOptions)
    fun inject(cardSheet: sheet.CardPaymentSheet)
    fun inject(section: payment.MethodSection)
}
