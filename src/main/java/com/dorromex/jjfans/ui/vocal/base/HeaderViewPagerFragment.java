package com.dorromex.jjfans.ui.vocal.base;

import com.dorromex.jjfans.base.BaseFragment;
import com.lzy.widget.HeaderScrollHelper;

/**
 * 实现HeaderScrollHelper.ScrollableContainer的Fragment基类
 */
public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
