// Stand-in for Play's split loader: with no downloaded splits here it has no files to load.
package app.playcore.compat;

import android.content.Context;

import java.io.File;
import java.util.Set;

public final class SplitInstaller {
    public final FileLocator fileLocator = new FileLocator();

    public void load(Context context, Set<File> splitFiles) {
    }

    public static final class FileLocator {
        public File locate(String splitName) {
            return new File("splitcompat", splitName + ".apk");
        }
    }
}
