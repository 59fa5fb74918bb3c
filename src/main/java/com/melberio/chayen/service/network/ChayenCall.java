/*
 * Base for the app's asynchronous calls: execute and clone are unsupported, so only enqueue,
 * supplied by subclasses, is usable. cancel only sets a flag; the request keeps running and
 * subclasses check isCancel to drop results instead of delivering them.
 */
package com.melberio.chayen.service.network;

import android.content.Context;

import com.melberio.chayen.util.Util;

import java.io.IOException;

import retrofit.Call;
import retrofit.Response;

public abstract class ChayenCall<T> implements Call<T> {

    private Context context;
    protected WebService web;
    protected boolean cancel;

    public ChayenCall(WebService web, Context context) {
        this.web = web;
        this.context = context;
    }

    @Override
    public Response<T> execute() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancel() {
        this.cancel = true;
    }

    protected boolean isOnline() {
        return Util.isOnline(context);
    }

    @Override
    public Call<T> clone() {
        throw new UnsupportedOperationException();
    }

    public boolean isCancel() {
        return this.cancel;
    }
}
