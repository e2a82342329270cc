package com.calvedor.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Lets the real ActivityGroup run. */
@Implements(ActivityGroup.class)
public class RealActivityGroup extends EmbeddedActivity {
}
