// Stand-in for Firebase Dynamic Links' DynamicLink and its parameter builders
// (com.google.firebase:firebase-dynamic-links). With no link service to shorten it, the "short"
// link is the long form: the domain prefix with the link and every non-null parameter as its
// query (sd/st/si social tags, isi App Store id, utm_* analytics tags).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameter builders fill their own ordered maps, and Builder merges them in call order, so a key
 * set twice keeps its first position but takes the later value. buildShortDynamicLink returns a
 * Task that has already completed, with no network call and no way to fail as the real service
 * can.
 */
public class DynamicLink {
    public static class Builder {
        private final Map<String, Object> parameters = new LinkedHashMap<>();
        private String domainUriPrefix;

        public Builder setLink(Uri link) {
            parameters.put("link", link);
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters googleAnalyticsParameters) {
            parameters.putAll(googleAnalyticsParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri.Builder link = Uri.parse(domainUriPrefix).buildUpon();
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) link.appendQueryParameter(parameter.getKey(), parameter.getValue().toString());
            }
            Uri shortLink = link.build();
            return Tasks.forResult(() -> shortLink);
        }
    }

    static class Parameters {
        final Map<String, Object> parameters = new LinkedHashMap<>();
    }

    public static class AndroidParameters extends Parameters {
        /**
         * This builder adds no parameter, so the link carries no Android package name (apn), which
         * the real AndroidParameters supplies from the app or the given package.
         */
        public static class Builder {
            private final AndroidParameters built = new AndroidParameters();

            public AndroidParameters build() {
                return built;
            }
        }
    }

    public static class IosParameters extends Parameters {
        public static class Builder {
            private final IosParameters built = new IosParameters();

            public Builder setAppStoreId(String appStoreId) {
                built.parameters.put("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return built;
            }
        }
    }

    public static class GoogleAnalyticsParameters extends Parameters {
        public static class Builder {
            private final GoogleAnalyticsParameters built = new GoogleAnalyticsParameters();

            public Builder setSource(String source) {
                built.parameters.put("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                built.parameters.put("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                built.parameters.put("utm_campaign", campaign);
                return this;
            }

            public Builder setContent(String content) {
                built.parameters.put("utm_content", content);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return built;
            }
        }
    }

    public static class SocialMetaTagParameters extends Parameters {
        public static class Builder {
            private final SocialMetaTagParameters built = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                built.parameters.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                built.parameters.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                built.parameters.put("si", imageUrl);
                return this;
            }

            public SocialMetaTagParameters build() {
                return built;
            }
        }
    }
}
