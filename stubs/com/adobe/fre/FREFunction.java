// Stand-in for the Adobe AIR runtime (the host), which no registry serves.
package com.adobe.fre;

/**
 * A native function that ActionScript calls by the name under which getFunctions() gives it.
 */
public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);

}
