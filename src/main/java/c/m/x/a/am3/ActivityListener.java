/*
 * Receives resume and pause of the one activity a registry watches.
 */
package c.m.x.a.am3;

/**
 * Told when the AIR activity resumes or pauses.
 */
public interface ActivityListener {

	void onResume();

	void onPause();

}
