// Stand-in for the AdMob SDK's ad request (decompiled as mj): the test devices a load is asked for.
// No ad server exists here, so a load never fills unless a test sets testFill.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** Set only by tests, so that the app's loaded paths can run; ads never fill otherwise. */
    public static boolean testFill = false;

    public final List<String> testDevices;

    public AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static class Builder {
        public final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceHash) {
            testDevices.add(deviceHash);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
