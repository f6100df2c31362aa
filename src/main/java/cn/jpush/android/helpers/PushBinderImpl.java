/*
 * Gives clients that bind to the service back the Service instance passed in to the constructor.
 */
package cn.jpush.android.helpers;

import android.app.Service;

import cn.jpush.android.PushBinder;

public class PushBinderImpl extends PushBinder {
    private final Service service;

    public PushBinderImpl(Service service) {
        this.service = service;
    }

    @Override
    public Service getService() {
        return service;
    }
}
