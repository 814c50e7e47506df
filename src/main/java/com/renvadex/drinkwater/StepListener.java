/*
 * Callback interface with two hooks; StepService implements onStep to count steps.
 */
package com.renvadex.drinkwater;

public interface StepListener {
	public void onStep();
	public void passValue();
	
}
