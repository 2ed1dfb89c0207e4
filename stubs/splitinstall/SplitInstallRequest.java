// Stand-in for Play's SplitInstallRequest (split install), in the package the app's split-install
// code uses. Only language requests are made by the app.
package splitinstall;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SplitInstallRequest {
    private final List<Locale> languages;

    private SplitInstallRequest(List<Locale> languages) {
        this.languages = languages;
    }

    public List<Locale> getLanguages() {
        return languages;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<Locale> languages = new ArrayList<>();

        public Builder addLanguage(Locale language) {
            languages.add(language);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(new ArrayList<>(languages));
        }
    }
}
