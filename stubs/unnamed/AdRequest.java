// Stand-in for the ad request of Google Mobile Ads (not served here): the stand-in ads load
// nothing, so a request carries nothing.
package unnamed;

public class AdRequest {

    public static class AdRequestBuilder {

        public AdRequestBuilder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
