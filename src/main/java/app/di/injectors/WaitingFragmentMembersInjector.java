/*
 * Puts a WaitingFragmentVM into a WaitingFragment. A Provider is captured at construction,
 * directly or through create, and injectMembers fetches a value from it and passes it to
 * injectViewModel, which assigns the fragment's viewModel field. injectViewModel is static and
 * public, so it can also be called with a view model supplied by the caller, bypassing the
 * provider.
 */
package app.di.injectors;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.lordenix.payments.ui.fragment.WaitingFragment;

import viewmodel.WaitingFragmentVM;

/**
 * A {@link MembersInjector} for {@link WaitingFragment}
 */
@QualifierMetadata
@DaggerGenerated
public final class WaitingFragmentMembersInjector implements MembersInjector<WaitingFragment> {

  public final Provider<WaitingFragmentVM> viewModelProvider;

  public WaitingFragmentMembersInjector(Provider<WaitingFragmentVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<WaitingFragment> create(
      Provider<WaitingFragmentVM> viewModelProvider) {
    return new WaitingFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(WaitingFragment instance) {
    // The provider is queried on each call, so injecting two fragments asks it twice.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Injects {@link WaitingFragment#viewModel} with {@link WaitingFragmentVM}
   */
  @InjectedFieldSignature("net.lordenix.payments.ui.fragment.WaitingFragment.viewModel")
  public static void injectViewModel(WaitingFragment instance,
      WaitingFragmentVM viewModel) {
    instance.viewModel = viewModel;
  }
}
