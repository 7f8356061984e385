// Stand-in for the Adobe AIR runtime (the host), which no registry serves.
package com.adobe.fre;

/**
 * An ActionScript value: one String, Boolean or Integer here. Reading it as another type throws,
 * as the runtime does on a type mismatch.
 */
public class FREObject {

	private final Object value;

	FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/** Host's part: a whole-number argument. */
	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		return as(String.class);
	}

	public boolean getAsBool() {
		return as(Boolean.class);
	}

	public int getAsInt() {
		return as(Integer.class);
	}

	private <T> T as(Class<T> type) {
		if (!type.isInstance(value)) {
			// On a mismatch, this stub throws an unchecked IllegalStateException, where the AIR
			// runtime throws the checked FRETypeMismatchException.
			throw new IllegalStateException("type mismatch: " + value + " is not a " + type.getSimpleName());
		}
		return type.cast(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
