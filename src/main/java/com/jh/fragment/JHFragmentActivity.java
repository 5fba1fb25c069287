package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * 含 Fragment 的页面基类。
 */
public class JHFragmentActivity extends FragmentActivity {
}
