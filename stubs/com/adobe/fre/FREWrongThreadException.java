// Stand-in for the Adobe AIR runtime (the host), which no registry serves.
package com.adobe.fre;

/**
 * Thrown by the runtime when an FREObject is made off the runtime's thread.
 */
public class FREWrongThreadException extends Exception {

	private static final long serialVersionUID = 1L;

}
