/*
 * Resolves a request URL by looking up a host by environment and host key, prefixing it to a
 * relative path, and substituting a version into a per-key placeholder token. The nested Builder
 * collects the environment-to-host tables, an optional mock host and the
 * placeholder/default-version pairs. build() checks that every environment defines the same host
 * keys before handing its maps over. The manager keeps the builder's map objects rather than
 * copies, so setUrl and later builder edits change the tables that getUrl and getHost read.
 */
package com.ralsalor.http.url;

import com.ralsalor.http.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlManager implements UrlHandler {

    /**
     * Environment name to a table of host key to host; after build() every environment holds the
     * same key set.
     */
    private Map<String, Map<String, String>> mHostCenter;
    /**
     * Base address for mock requests with one trailing slash removed; null if the builder never
     * set it.
     */
    private String mMockHost;
    /**
     * Host key to the literal token inside a relative url that gets replaced by the version.
     */
    private Map<String, String> mUrlPlaceHolder;
    /**
     * Host key to the version used when a caller passes a null version.
     */
    private Map<String, String> mDefaultVersions;

    private static final String HTTP = "http";
    private static final String HTTPS = "https";
    private static final String URL_END = "/";

    private UrlManager(Builder builder) {
        mHostCenter = builder.hostCenter;
        mMockHost = builder.mockHost;
        mUrlPlaceHolder = builder.urlPlaceHolder;
        mDefaultVersions = builder.defaultVersions;
    }

    public static Builder with() {
        return new Builder();
    }

    /**
     * Throws IllegalArgumentException for an unknown environment or host key, then concatenates
     * host and url without adding a separator. With a null version, a key that has no default
     * returns the plain join; otherwise every occurrence of the key's placeholder is replaced.
     * Example: host "H", url "/{v}/user", placeholder "{v}" and default "v1" give "H/v1/user" for
     * a null version and "H/v2/user" for "v2".
     */
    @Override
    public String getUrl(String env, String hostKey, String url, String version) {
        Map<String, String> hostCenter = mHostCenter.get(env);
        if (hostCenter == null) {
            throw new IllegalArgumentException("Wrong environment");
        }

        String host = hostCenter.get(hostKey);
        if (host == null) {
            throw new IllegalArgumentException("Wrong host key");
        }

        String tempUrl = host + url;
        if (version == null) {
            if (!mDefaultVersions.containsKey(hostKey)) {
                return tempUrl;
            }
            version = mDefaultVersions.get(hostKey);
        }
        // An explicit version for a key without a placeholder leaves the url unchanged.
        return mUrlPlaceHolder.containsKey(hostKey) ? tempUrl.replace(mUrlPlaceHolder.get(hostKey), version) : tempUrl;
    }

    /**
     * Same version substitution as getUrl, but the prefix is always the mock host; the host
     * argument serves only as the key into the placeholder and default-version tables.
     */
    @Override
    public String getMockUrl(String host, String url, String version) {
        String tempUrl = mMockHost + url;
        if (version == null) {
            if (!mDefaultVersions.containsKey(host)) {
                return tempUrl;
            }
            version = mDefaultVersions.get(host);
        }
        return mUrlPlaceHolder.containsKey(host) ? tempUrl.replace(mUrlPlaceHolder.get(host), version) : tempUrl;
    }

    /**
     * Only replaces the address of a key that already exists in a known environment; empty
     * arguments, unknown environments and new keys are ignored silently, which keeps every
     * environment's key set identical.
     */
    @Override
    public void setUrl(String env, String hostKey, String host) {
        if (!StringUtils.isEmpty(env) && !StringUtils.isEmpty(hostKey) && !StringUtils.isEmpty(host)) {
            Map<String, String> hosts = mHostCenter.get(env);
            if (hosts == null) {
                return;
            }
            if (hosts.containsKey(hostKey)) {
                hosts.put(hostKey, host);
            }
        }
    }

    public String getMockHost() {
        return mMockHost;
    }

    /**
     * Never throws: a missing table, environment or key gives an empty string instead of the
     * exceptions getUrl raises.
     */
    public String getHost(String env, String hostKey) {
        if (mHostCenter == null) return "";
        Map<String, String> hosts = mHostCenter.get(env);
        if (hosts == null) return "";
        String host = hosts.get(hostKey);
        if (host == null) return "";
        return host;
    }

    public static class Builder {
        private Map<String, Map<String, String>> hostCenter;
        private List<String> mEnvironments;//environments list, use for check
        private String mockHost;
        private Map<String, String> urlPlaceHolder;
        private Map<String, String> defaultVersions;

        public Builder() {
            hostCenter = new HashMap<>();
            mEnvironments = new ArrayList<>();
            defaultVersions = new HashMap<>();
            urlPlaceHolder = new HashMap<>();
        }

        /**
         * Returns the live table, so edits through it skip addHost's checks but are still seen by
         * build().
         */
        public Map<String, Map<String, String>> getHostCenter() {
            return hostCenter;
        }

        /**
         * Rejects empty arguments, records the environment in first-seen order, and overwrites an
         * existing key in that environment.
         */
        public Builder addHost(String env, String key, String host) {
            if (StringUtils.isEmpty(env)) {
                throw new IllegalArgumentException("Env couldn't be empty!");
            }
            if (StringUtils.isEmpty(key)) {
                throw new IllegalArgumentException("host key couldn't be empty!");
            }
            if (StringUtils.isEmpty(host)) {
                throw new IllegalArgumentException("host couldn't be empty!");
            }
            if (!mEnvironments.contains(env)) {
                mEnvironments.add(env);
            }
            Map<String, String> hosts = hostCenter.get(env);
            if (hosts == null) {
                hosts = new HashMap<>(20);
                hosts.put(key, host);
                hostCenter.put(env, hosts);
            } else {
                hosts.put(key, host);
            }
            return this;
        }

        /**
         * Accepts only values starting with "http" and drops one trailing slash, so getMockUrl's
         * plain concatenation with a path beginning in "/" yields one slash, not two.
         */
        public Builder mockHost(String host) {
            if (!host.startsWith(HTTP) && !host.startsWith(HTTPS)) {
                throw new IllegalArgumentException("host is not a http or https address!");
            }
            mockHost = host.endsWith(URL_END) ? host.substring(0, host.length() - 1) : host;
            return this;
        }

        /**
         * Registers both entries together, so a key with a default version also has a placeholder;
         * repeating a key replaces both.
         */
        public Builder addUrlPlaceHolder(String key, String placeHolder, String defaultVersion) {
            urlPlaceHolder.put(key, placeHolder);
            defaultVersions.put(key, defaultVersion);
            return this;
        }

        /**
         * Compares each environment with the first one added: a different key count, or any key of
         * the first missing, throws IllegalArgumentException. Equal sizes plus containment mean
         * identical key sets. Example: dev {a, b} and prod {a, c} have the same count but prod
         * lacks b, so build fails. With no hosts added the loop is skipped.
         */
        public UrlManager build() {
            Set<String> keys = null;
            int count = -1;
            Map<String, String> hosts;
            //this for loop is use for check
            for (int i = 0; i < mEnvironments.size(); i++) {
                hosts = hostCenter.get(mEnvironments.get(i));
                if (i == 0) {
                    count = hosts.size();
                    keys = hosts.keySet();
                } else {
                    if (hosts.size() == count) {
                        Set<String> curent = hosts.keySet();
                        for (String key : keys) {
                            if (!curent.contains(key)) {
                                throw new IllegalArgumentException("This key of the host is unique,and this is not allowed!");
                            }
                        }
                    } else
                        throw new IllegalArgumentException("The count of hosts in every one of env should be the same");
                }
            }
            return new UrlManager(this);
        }
    }
}
