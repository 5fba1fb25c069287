package com.jh.common.collect;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类。
 */
public class BaseCollectFragment extends Fragment {
}
