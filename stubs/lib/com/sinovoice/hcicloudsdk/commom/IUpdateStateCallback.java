/*
 * Stand-in for the closed Sinovoice handwriting SDK interface of this name (no registry serves
 * the SDK): told the state of a resource update.
 */
package com.sinovoice.hcicloudsdk.commom;

public interface IUpdateStateCallback {
	void updateStateCallback(int state);
}
