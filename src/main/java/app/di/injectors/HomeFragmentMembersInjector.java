package app.di.injectors;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.lordenix.payments.ui.fragment.HomeFragment;

import quarofen.PaymentRepository;

/**
 * A {@link MembersInjector} for {@link HomeFragment}
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {

  public final Provider<PaymentRepository> viewModelProvider;

  public HomeFragmentMembersInjector(Provider<PaymentRepository> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<PaymentRepository> viewModelProvider) {
    return new HomeFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A provider value is fetched per injection; sharing across fragments depends on how the
    // provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Injects {@link HomeFragment#viewModel} with {@link PaymentRepository}
   */
  @InjectedFieldSignature("net.lordenix.payments.ui.fragment.HomeFragment.viewModel")
  public static void injectViewModel(HomeFragment instance, PaymentRepository viewModel) {
    // The field is named viewModel but receives a PaymentRepository; it must stay public because
    // this injector lives in another package.
    instance.viewModel = viewModel;
  }
}
