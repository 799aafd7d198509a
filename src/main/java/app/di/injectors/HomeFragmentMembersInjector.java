/*
 * Gives a HomeFragment its view model. The constructor or create stores a Provider, and each
 * injectMembers call asks that provider for one HomeFragmentVM and passes it to injectViewModel,
 * which writes it into the fragment's viewModel field. Because get is called on every injection,
 * whether fragments share an instance depends only on how the provider is bound.
 */
package app.di.injectors;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.lordenix.payments.ui.fragment.HomeFragment;

import viewmodel.HomeFragmentVM;

/**
 * A {@link MembersInjector} for {@link HomeFragment}
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {

  /**
   * A provider is kept instead of a resolved view model so that each injection asks for the value
   * again.
   */
  public final Provider<HomeFragmentVM> viewModelProvider;

  public HomeFragmentMembersInjector(Provider<HomeFragmentVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeFragmentVM> viewModelProvider) {
    return new HomeFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Injects {@link HomeFragment#viewModel} with {@link HomeFragmentVM}
   */
  @InjectedFieldSignature("net.lordenix.payments.ui.fragment.HomeFragment.viewModel")
  public static void injectViewModel(HomeFragment instance, HomeFragmentVM viewModel) {
    // The field must stay public because this injector lives in another package.
    instance.viewModel = viewModel;
  }
}
