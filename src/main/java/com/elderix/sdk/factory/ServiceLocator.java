/*
 * Hands out one lazily created implementation for each SDK service. Each getter builds its object
 * on the first call and returns that same instance from then on. No getter calls another, so they
 * can run in any order. The instances live as long as this locator, so code that must share a
 * service must share the locator.
 */
package com.elderix.sdk.factory;

import com.elderix.sdk.data.impl.AdRepositoryImpl;
import com.elderix.sdk.data.impl.FileConfigSource;
import com.elderix.sdk.service.AdRequester;
import com.elderix.sdk.service.AdRepository;
import com.elderix.sdk.service.ConfigSource;
import com.elderix.sdk.service.SessionManager;
import com.elderix.sdk.service.RequestSender;
import com.elderix.sdk.service.DeviceInfo;
import com.elderix.sdk.net.NetworkClient;
import com.elderix.sdk.net.DeviceInfoImpl;
import com.elderix.sdk.request.impl.AdRequesterImpl;
import com.elderix.sdk.session.impl.SessionManagerImpl;
import com.elderix.sdk.storage.Session;
import com.elderix.sdk.storage.cleanup.FileCleaner;

public class ServiceLocator {
    /**
     * Each field stays null until its getter first runs, and from then on holds the instance that
     * getter returns.
     */
    private ConfigSource configSource = null;
    private com.elderix.sdk.service.CleanupPolicy cleanupPolicy = null;
    private SessionManager sessionManager = null;
    private AdRequester adRequester = null;
    private AdRepository adRepository = null;
    private DeviceInfo deviceInfo = null;
    private RequestSender networkClient = null;

    public ServiceLocator() {
    }

    public ConfigSource getConfigSource() {
        if(this.configSource == null) {
            this.configSource = new FileConfigSource();
        }

        return this.configSource;
    }

    /**
     * The session reaches the constructor only on the first call. Later calls return the cached
     * object and ignore their argument, even when a different session is passed.
     */
    public DeviceInfo getDeviceInfo(Session session) {
        if(this.deviceInfo == null) {
            this.deviceInfo = new DeviceInfoImpl(session);
        }

        return this.deviceInfo;
    }

    public com.elderix.sdk.service.CleanupPolicy getCleanupPolicy() {
        if(this.cleanupPolicy == null) {
            this.cleanupPolicy = new FileCleaner();
        }

        return this.cleanupPolicy;
    }

    public SessionManager getSessionManager() {
        if(this.sessionManager == null) {
            this.sessionManager = new SessionManagerImpl();
        }

        return this.sessionManager;
    }

    public AdRequester getAdRequester() {
        if(this.adRequester == null) {
            this.adRequester = new AdRequesterImpl();
        }

        return this.adRequester;
    }

    public AdRepository getAdRepository() {
        if(this.adRepository == null) {
            this.adRepository = new AdRepositoryImpl();
        }

        return this.adRepository;
    }

    /**
     * The field is typed as the RequestSender interface, so callers see only that contract and not
     * the NetworkClient class behind it.
     */
    public RequestSender getNetworkClient() {
        if(this.networkClient == null) {
            this.networkClient = new NetworkClient();
        }

        return this.networkClient;
    }
}
