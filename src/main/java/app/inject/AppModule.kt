/*
 * Supplies Dagger bindings from one Context: the context and the PaymentApi class as singletons,
 * and an AppInfo holding the context's package name.
 */
package app.inject

import android.content.Context
import dagger.Module
import dagger.Provides
import network.PaymentApi
import javax.inject.Singleton
import net.lordenix.payments.data.model.AppInfo

@Module
class AppModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideContext(): Context = context

    @Provides
    @Singleton
    fun provideApiClass(): Class<PaymentApi> {
        return PaymentApi::class.java
    }

    /**
     * This binding has no scope, so each injection gets a new AppInfo.
     */
    @Provides
    fun provideAppInfo(): AppInfo {
        return AppInfo(context.packageName)
    }
}
