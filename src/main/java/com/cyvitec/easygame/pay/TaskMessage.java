package com.cyvitec.easygame.pay;

/** A pay task's outcome: errorcode 100 when it went through, else the code and the message to show. */
class TaskMessage {
	/**
	 * 100 means the task went through; any other value is a failure code.
	 */
	int errorcode;
	String errorMessage;
}
