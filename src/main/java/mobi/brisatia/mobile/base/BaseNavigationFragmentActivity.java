package mobi.brisatia.mobile.base;

/** Activity that navigates between content fragments; setContentFragment pushes onto its stack. */
public class BaseNavigationFragmentActivity extends BaseActionBarActivity {
}
