package model;

/**
 * The app's common configuration: grid columns, ad and rating intervals and the support links.
 * MainActivity builds the defaults and replaces them with the remote config value parsed from JSON.
 */
public class AppConfig {

    public int gridColumns;
    public int adInterval;
    public int ratingInterval;
    public String supportEmail;
    public String termsUrl;
    public String privacyUrl;
    public String shareUrl;
    public String rateUrl;

    public AppConfig(int gridColumns, int adInterval, int ratingInterval, String supportEmail,
                     String termsUrl, String privacyUrl, String shareUrl, String rateUrl) {
        this.gridColumns = gridColumns;
        this.adInterval = adInterval;
        this.ratingInterval = ratingInterval;
        this.supportEmail = supportEmail;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.shareUrl = shareUrl;
        this.rateUrl = rateUrl;
    }

    public int getColumnCount() {
        return gridColumns;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getRatingInterval() {
        return ratingInterval;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getRateUrl() {
        return rateUrl;
    }
}
