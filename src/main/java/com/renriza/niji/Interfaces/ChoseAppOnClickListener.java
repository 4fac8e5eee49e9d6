/*
 * Callback receiving a clicked list position and a boolean flag.
 */
package com.renriza.niji.Interfaces;

public interface ChoseAppOnClickListener
{
	void OnClickCompletedChoosedApp(int position, boolean flag);
}
