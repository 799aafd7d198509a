package repository;

import network.PaymentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.lordenix.payments.data.model.AppInfo;

/**
 * Dagger factory for PaymentRepository. It carries no scope, so each get() builds a new client.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<PaymentRepository> {
    public final Provider<Class<PaymentApi>> apiClassProvider;
    public final Provider<AppInfo> appInfoProvider;

    public ServiceFactory(Provider<Class<PaymentApi>> provider, Provider<AppInfo> provider2) {
        this.apiClassProvider = provider;
        this.appInfoProvider = provider2;
    }

    public static ServiceFactory create(Provider<Class<PaymentApi>> provider, Provider<AppInfo> provider2) {
        return new ServiceFactory(provider, provider2);
    }

    public static PaymentRepository newInstance(Class<PaymentApi> cls, AppInfo appInfo) {
        return new PaymentRepository(cls, appInfo);
    }

    @Override // javax.inject.Provider
    public PaymentRepository get() {
        // Both providers are read on every call, so the client always receives their current
        // values.
        return newInstance(this.apiClassProvider.get(), this.appInfoProvider.get());
    }
}
