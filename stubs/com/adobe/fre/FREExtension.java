// Stand-in for the Adobe AIR runtime (the host), which no registry serves: only the members that
// this extension and its host example use.
package com.adobe.fre;

/**
 * What the runtime loads first; it asks for contexts.
 */
public interface FREExtension {

	FREContext createContext(String contextType);

	void dispose();

	void initialize();

}
