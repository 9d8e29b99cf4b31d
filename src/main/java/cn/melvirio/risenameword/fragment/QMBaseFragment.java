/*
 * Adds a one-time hook to BaseFragment for paged fragments: onFragmentFirstVisible runs once, when
 * the view exists and the page is visible to the user, whichever of onViewCreated or
 * setUserVisibleHint comes last.
 */
package cn.melvirio.risenameword.fragment;

import an.melvirio.appoaframework.fragment.BaseFragment;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载Fragment：页面第一次显示给用户时调用一次 onFragmentFirstVisible
 */
public abstract class QMBaseFragment extends BaseFragment {

	private boolean viewCreated;
	private boolean firstVisibleDone;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		// The visibility hint may arrive before the view exists, so both paths check here, and
		// checkFirstVisible blocks a second call. Because super runs first, initViews and initData
		// finish before the hook.
		if (getUserVisibleHint()) {
			checkFirstVisible();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && viewCreated) {
			checkFirstVisible();
		}
	}

	private void checkFirstVisible() {
		if (!firstVisibleDone) {
			firstVisibleDone = true;
			onFragmentFirstVisible();
		}
	}

	// 页面第一次可见
	protected abstract void onFragmentFirstVisible();

}
