package di;

import com.pelvolio.colorbook.fragment.BaseFragment;

/**
 * Sets a fragment's event bus, handler and rate-app helper.
 */
public interface FragmentInjector {

  void inject(BaseFragment fragment);
}
