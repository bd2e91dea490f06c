/*
 * Runs WearListenerService.connectApiClient on the AsyncTask background thread; the parameters are
 * passed through but unused, and the result is always null.
 */
package com.obrovel.photomail;

import android.os.AsyncTask;

class WearServiceTask extends AsyncTask {

    final WearListenerService service;

    WearServiceTask(WearListenerService service){
        this.service = service;
    }

    protected Void executeService(Object ... params){
        service.connectApiClient();
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return executeService(params);
    }
}
