// The AIR runtime's part, and no more, played under Robolectric: it loads the extension, makes an
// AIR app's calls from a file and prints what comes back. It is no test; run it with
//   mvn -q test -Dtest=AirHostExample -Dcalls=example/calls.txt
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalvara.extensions.android.admob.AdMobExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	@Test
	public void run() throws Exception {
		// setup() takes the activity through create, start and resume, so a pause line in the
		// calls file finds it resumed.
		ActivityController<Activity> app = Robolectric.buildActivity(Activity.class).setup();
		FREExtension extension = new AdMobExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// Set before any call, so that functions reading getActivity() get this activity and not
		// null.
		context.setActivity(app.get());
		// dispatchStatusEventAsync posts events to the main looper, so they print only when the
		// looper is idled after each line.
		context.setStatusEventListener((code, level) -> System.out.println("event " + code + " " + level));
		Map<String, FREFunction> functions = context.getFunctions();

		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
			// For example, "ffiShowAd BANNER LEFT TOP 0 0" splits into six words: the function
			// name, then five arguments. A blank line gives one empty word, which the next check
			// skips.
			String[] words = line.trim().split(" +");
			if (words[0].isEmpty() || words[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			// pause and resume are not functions. They move the activity through its lifecycle,
			// which the extension hears through its activity listeners.
			if (words[0].equals("pause")) {
				app.pause();
			} else if (words[0].equals("resume")) {
				app.resume();
			} else if (!functions.containsKey(words[0])) {
				System.out.println("unknown function " + words[0] + ", skipped");
			} else {
				FREObject[] args = new FREObject[words.length - 1];
				for (int i = 1; i < words.length; i++) args[i - 1] = argument(words[i]);
				// String concatenation turns a null result into "returned null".
				System.out.println("returned " + functions.get(words[0]).call(context, args));
			}
			// What reached the ad service stand-in, then the events that follow.
			ShadowLog.getLogsForTag("Ads").forEach(item -> System.out.println("ads " + item.msg));
			ShadowLog.clear();
			// Runs the answers and events this line posted, so they print before the next line is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
		}
		context.dispose();
		extension.dispose();
	}

	/** As an AIR app passes it: a Boolean, an int, an Array of Strings or a String. */
	private static FREObject argument(String word) throws Exception {
		// Tried in order: "true" is a Boolean, "-5" an int, "[a,b]" a two-string array, a pair of
		// double quotes the empty string, and anything else the word itself. A digit run beyond
		// the int range passes the pattern, but parseInt then throws and ends the run.
		if (word.equals("true") || word.equals("false")) return FREObject.newObject(Boolean.parseBoolean(word));
		if (word.matches("-?\\d+")) return FREObject.newObject(Integer.parseInt(word));
		if (word.startsWith("[") && word.endsWith("]")) {
			String items = word.substring(1, word.length() - 1);
			// The empty check is needed because "".split(",") gives one empty string, not an empty
			// array.
			return FREArray.newArray(items.isEmpty() ? new String[0] : items.split(","));
		}
		return FREObject.newObject(word.equals("\"\"") ? "" : word);
	}

}
