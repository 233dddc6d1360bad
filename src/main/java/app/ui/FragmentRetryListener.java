/*
 * Click listener for retrying a fragment: it switches the fragment back to its content state, then
 * calls initData to load the data again.
 */
package app.ui;

import android.view.View;

import com.veldato.module.common.base.BaseFragment;

public class FragmentRetryListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public FragmentRetryListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showContent();
        fragment.initData();
    }
}
