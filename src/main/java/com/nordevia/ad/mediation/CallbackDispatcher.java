/*
 * Hands a request's outcome to an Executor. The deliver methods mark the request and then queue a
 * DispatchTask. That task skips delivery for canceled requests, passes the result or the error to
 * the request, finishes the request unless the response came from cache, and then runs the
 * optional callback.
 */
package com.nordevia.ad.mediation;

import android.os.Handler;

import java.util.concurrent.Executor;

public class CallbackDispatcher implements Dispatcher {

  public final Executor executor;

  /**
   * Wraps the Handler as an Executor, so each task is posted to the Handler's queue and runs later
   * on its thread.
   */
  public CallbackDispatcher(Handler handler) {
    this.executor = new Executor() {
      @Override
      public void execute(Runnable command) {
        handler.post(command);
      }
    };
  }

  public CallbackDispatcher(Executor executor) {
    this.executor = executor;
  }

  public static class DispatchTask implements Runnable {

    public final Request request;
    public final Response response;
    public final Runnable callback;

    public DispatchTask(Request request, Response response, Runnable callback) {
      this.request = request;
      this.response = response;
      this.callback = callback;
    }

    @Override
    public void run() {
      if (request.isCanceled()) {
        request.finish(StringDecoder2.decode("", ""));
        return;
      }

      if (response.isSuccess()) {
        request.deliver(response.result);
      } else {
        request.deliver(response.error);
      }

      // A cached response only updates the status and leaves the request unfinished.
      if (response.fromCache) {
        request.setStatus(StringDecoder2.decode("", ""));
      } else {
        request.finish(StringDecoder2.decode("", ""));
      }

      if (callback != null) {
        callback.run();
      }
    }
  }

  @Override
  public void deliver(Request<?> request, Response<?> response) {
    deliver(request, response, null);
  }

  @Override
  public void deliver(Request<?> request, Response<?> response, Runnable callback) {
    request.beginDelivery();
    request.setStatus(StringDecoder2.decode("", ""));
    executor.execute(new DispatchTask(request, response, callback));
  }

  @Override
  public void deliver(Request<?> request, HttpError error) {
    // The error path skips beginDelivery and wraps the error with Response.error before queueing.
    request.setStatus(StringDecoder2.decode("", ""));
    executor.execute(new DispatchTask(request, Response.error(error), null));
  }

}
