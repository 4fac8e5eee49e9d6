package com.renriza.niji.Interfaces;

/**
 * Callback reporting a clicked position and whether to remove it.
 */
public interface OnClickListener
{
	void OnClickCompleted(int position, boolean isRemove);
}
