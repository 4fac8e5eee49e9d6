package com.renriza.niji.Interfaces;

/**
 * Callback reporting a clicked position and a removal flag.
 */
public interface OnClickListenerForApproveList
{
	void OnClickCompletedForApproveList(int position, boolean isRemove);
}
