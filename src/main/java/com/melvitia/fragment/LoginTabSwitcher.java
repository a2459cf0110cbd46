/*
 * Lets the forgot-password dialog move LoginActivity's pager to the page index it reports; the
 * cast requires the fragment to be attached to a LoginActivity.
 */
package com.melvitia.fragment;

import app.callback.CountCallback;

import com.melvitia.activity.person.LoginActivity;

class LoginTabSwitcher implements CountCallback {
    final LoginFragment fragment;

    LoginTabSwitcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCount(int count) {
        ((LoginActivity) fragment.getActivity()).getViewPager()
                .setCurrentItem(count);
    }
}
