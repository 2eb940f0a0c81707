/*
 * Runs BackgroundTask instances one at a time on a single static worker thread that every
 * TaskExecutor shares, and cancels them with interruption. Subclasses supply runInBackground and
 * may override onFinished, which runs on the UI thread after normal completion, and the
 * no-argument onCancelled.
 */
package com.shizhefei.view.largeimage;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskExecutor
{
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();

  public void execute(BackgroundTask backgroundTask) {
    if (backgroundTask == null) {
      return;
    }
    // Because all instances share one executor, tasks queue and run in the order they were
    // submitted.
    backgroundTask.executeOnExecutor(executor, new Void[0]);
  }

  public void cancel(BackgroundTask backgroundTask) {
    if (backgroundTask == null) {
      return;
    }
    // Passing true interrupts a running task. Once a task is cancelled, onPostExecute and
    // therefore onFinished are not called.
    backgroundTask.cancel(true);
  }

  abstract static class BackgroundTask extends AsyncTask<Void, Void, Void>
  {
    protected final Void doInBackground(Void[] params) {
      runInBackground();
      return null;
    }

    protected abstract void runInBackground();

    @TargetApi(11)
    protected final void onCancelled(Void result) {
      super.onCancelled(result);
    }

    protected void onFinished()
    {
    }

    protected void onCancelled()
    {
    }

    protected final void onPostExecute(Void result) {
      super.onPostExecute(result);
      onFinished();
    }
  }
}
