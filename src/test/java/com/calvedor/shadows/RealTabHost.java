package com.calvedor.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run, so that its tabs start their activities. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
