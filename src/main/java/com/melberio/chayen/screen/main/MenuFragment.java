/*
 * Base for pager pages, letting the adapter trigger each page's loading.
 */
package com.melberio.chayen.screen.main;

import android.support.v4.app.Fragment;

public abstract class MenuFragment extends Fragment {

	protected abstract void loadContent();

}
