// Stand-in for the Adobe AIR runtime (the host), which no registry serves.
package com.adobe.fre;

/**
 * An ActionScript Array.
 */
public class FREArray extends FREObject {

	private final FREObject[] items;

	private FREArray(FREObject[] items) {
		super(items);
		this.items = items;
	}

	/** Host's part: an array of strings. */
	public static FREArray newArray(String... values) throws FREWrongThreadException {
		FREObject[] items = new FREObject[values.length];
		for (int i = 0; i < values.length; i++) {
			items[i] = newObject(values[i]);
		}
		return new FREArray(items);
	}

	public long getLength() {
		return items.length;
	}

	public FREObject getObjectAt(long index) {
		return items[(int) index];
	}

}
