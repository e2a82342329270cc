/*
 * Callback ScrollOverListView fires whenever its scrolling settles into the idle state.
 */
package com.calvedor.base;

public interface ScrollIdleListener
{
	public abstract void onScrollIdle();
}
