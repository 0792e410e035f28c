/*
 * Creates its fragment class on the first selection of its tab and adds it over
 * android.R.id.content, then reattaches or detaches that same instance on later selections. It
 * builds and commits its own transaction, allowing state loss, and does not use the one passed in.
 * Each selection also clears Global.indicadores and sets the theme by tab position.
 */
package cl.santander.smartphone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Clase que asigna el {@link SherlockFragment} correspondiente a cada
 * pestana
 * 
 * @param <T>
 *            Extiende {@link SherlockFragment}.
 */

public class MyTabListener<T extends SherlockFragment> implements ActionBar.TabListener {

	/**
	 * Null until the first selection; after that it is the single instance this listener attaches
	 * and detaches.
	 */
	private SherlockFragment mFragment;
	private final SherlockFragmentActivity mActivity;
	private final String mTag;
	private final Class<T> mClass;
	private final Bundle mArgs;

	public MyTabListener(SherlockFragmentActivity activity, String tag,
			Class<T> clz, Bundle args) {
		mActivity = activity;
		mTag = tag;
		mClass = clz;
		mArgs = args;
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		Global.indicadores = false;

		if (tab.getPosition() == 1) {

			mActivity.setTheme(R.style.Sherlock___Theme_Light);
		} else {

			mActivity.setTheme(R.style.Theme_Santander);
		}

		FragmentTransaction ft2 = ((FragmentActivity) mActivity)
				.getSupportFragmentManager().beginTransaction();

		if (mFragment == null) {

			mFragment = (SherlockFragment) SherlockFragment.instantiate(
					mActivity, mClass.getName(), mArgs);
			ft2.add(android.R.id.content, mFragment, mTag);
			ft2.commitAllowingStateLoss();
		} else {

			ft2.attach(mFragment);
			ft2.commitAllowingStateLoss();
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {

		FragmentTransaction ft = ((FragmentActivity) mActivity)
				.getSupportFragmentManager().beginTransaction();

		if (mFragment != null) {

			// The fragment's options menu is turned off before detaching, and onTabSelected does
			// not turn it back on.
			mFragment.setHasOptionsMenu(false);
			ft.detach(mFragment);
			ft.commitAllowingStateLoss();
		}
	}
}
