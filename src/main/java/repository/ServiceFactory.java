/*
 * Supplies PaymentRepository objects to Dagger by pulling an API class and an AppInfo from two
 * stored providers in get() and handing them to newInstance, which calls the repository
 * constructor.
 */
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

    /**
     * Providers are stored as given with no null check, so a null provider fails only when get()
     * runs.
     */
    public ServiceFactory(Provider<Class<PaymentApi>> apiClassProvider, Provider<AppInfo> appInfoProvider) {
        this.apiClassProvider = apiClassProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static ServiceFactory create(Provider<Class<PaymentApi>> apiClassProvider, Provider<AppInfo> appInfoProvider) {
        return new ServiceFactory(apiClassProvider, appInfoProvider);
    }

    /**
     * Lets callers that already hold both values build a repository without going through the
     * providers.
     */
    public static PaymentRepository newInstance(Class<PaymentApi> apiClass, AppInfo appInfo) {
        return new PaymentRepository(apiClass, appInfo);
    }

    @Override
    public PaymentRepository get() {
        // Java evaluates arguments left to right, so the API class provider is queried before the
        // AppInfo provider.
        return newInstance(this.apiClassProvider.get(), this.appInfoProvider.get());
    }
}
