package evtelix.mwqswahvdf3.nsqn1.jfeahstcw3.rxngak4.adynhj0;

import androidx.fragment.app.FragmentActivity;

/**
 * The base of the app's own activities, such as the add-bill dialog.
 */
public class BaseActivity extends FragmentActivity {
}
