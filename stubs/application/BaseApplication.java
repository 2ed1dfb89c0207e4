// Stand-in for the Application base class the app extends (Play's split-aware application): with
// no splits to load here it is a plain Application; App installs its splits itself.
package application;

import android.app.Application;

public class BaseApplication extends Application {
}
