package dialogs;

import moxy.MvpAppCompatDialogFragment;

/**
 * Base of the app's Moxy dialogs. It does not inject: each dialog calls
 * AndroidSupportInjection.inject(this) in its own onAttach.
 */
public abstract class BaseDialogFragment extends MvpAppCompatDialogFragment {
}
