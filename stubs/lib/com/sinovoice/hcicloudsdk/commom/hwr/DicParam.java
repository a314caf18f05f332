/*
 * Stand-in for the closed Sinovoice handwriting SDK class of this name (no registry serves the
 * SDK): the dictionary settings. The code only passes an empty one.
 */
package com.sinovoice.hcicloudsdk.commom.hwr;

public class DicParam {
	public DicParam() {
	}
}
